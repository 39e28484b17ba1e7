package com.example.wgjc.JavaBean;

/**
 * Invitation reply: data holds the message to send and the invitation code.
 */
public class GetInvitarCode_JavaBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String msg;
        private String code;

        public String getMsg() {
            return msg;
        }

        public String getCode() {
            return code;
        }
    }
}
