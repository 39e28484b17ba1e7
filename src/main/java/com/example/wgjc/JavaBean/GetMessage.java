package com.example.wgjc.JavaBean;

/**
 * User info reply (getUserinfo.php): avatar is a relative path, sex is "1" or "2", city is a city
 * id or null.
 */
public class GetMessage {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String avatar;
        private String rname;
        private String mobile;
        private String email;
        private String sex;
        private Object city;

        public String getAvatar() {
            return avatar;
        }

        public String getRname() {
            return rname;
        }

        public String getMobile() {
            return mobile;
        }

        public String getEmail() {
            return email;
        }

        public String getSex() {
            return sex;
        }

        public Object getCity() {
            return city;
        }
    }
}
