package com.example.wgjc.JavaBean;

/**
 * Team member list. Only the DataBean type is named by the code (a field that is never filled).
 */
public class GetTeamers_JavaBean {

    public static class DataBean {
    }
}
