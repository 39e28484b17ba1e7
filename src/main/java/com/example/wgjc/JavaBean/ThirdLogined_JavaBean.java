package com.example.wgjc.JavaBean;

/**
 * Third-party login reply: data holds the user id, token and dnd flag.
 */
public class ThirdLogined_JavaBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String user_id;
        private String user_token;
        private String dnd;

        public String getUser_id() {
            return user_id;
        }

        public String getUser_token() {
            return user_token;
        }

        public String getDnd() {
            return dnd;
        }
    }
}
