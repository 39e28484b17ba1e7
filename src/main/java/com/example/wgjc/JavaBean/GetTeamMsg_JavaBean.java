/*
 * Holds team schedule entries: the outer classes add no fields, and ListBean exposes its six
 * values only through getters, with no setters.
 */
package com.example.wgjc.JavaBean;

/**
 * Team schedule items. Only DataBean.ListBean is read: times are seconds as strings, lock is the
 * visibility code 1..4.
 */
public class GetTeamMsg_JavaBean {

    public static class DataBean {

        public static class ListBean {

            private String start_time;
            private String end_time;
            private String title;
            private String content;
            private String city_name;
            /**
             * Reads 0 when the field was never filled, which is outside the 1..4 visibility codes.
             */
            private int lock;

            public String getStart_time() {
                return start_time;
            }

            public String getEnd_time() {
                return end_time;
            }

            public String getTitle() {
                return title;
            }

            public String getContent() {
                return content;
            }

            public String getCity_name() {
                return city_name;
            }

            public int getLock() {
                return lock;
            }
        }
    }
}
