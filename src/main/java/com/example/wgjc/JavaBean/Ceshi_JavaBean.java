/*
 * Gson model for a response holding a status code, an info string and a data object. The data
 * object carries moren, one object whose JSON keys are the numbers 501 to 508 each mapped to a
 * string, and modi, a list of entries pairing entertainers_id with type_parameter.
 * TripType_JavaBean reuses the nested DataBean, MorenBean and ModiBean types, so changing their
 * fields also changes how that response is parsed. Any key missing from the JSON leaves its field
 * at the Java default, null for objects and lists and 0 for status.
 */
package com.example.wgjc.JavaBean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Top level of the response; Gson fills the private fields directly and the setters are only
 * needed for building instances by hand.
 */
public class Ceshi_JavaBean {

    private int status;
    private String info;
    /**
     * Stays null if the response has no data key, so callers must check before reading moren or
     * modi.
     */
    private DataBean data;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static so Gson can create it without an outer Ceshi_JavaBean instance.
     */
    public static class DataBean {

        private MorenBean moren;
        /**
         * Null when the key is absent and empty when the JSON array is empty; order follows the
         * JSON array.
         */
        private List<ModiBean> modi;

        public MorenBean getMoren() {
            return moren;
        }

        public void setMoren(MorenBean moren) {
            this.moren = moren;
        }

        public List<ModiBean> getModi() {
            return modi;
        }

        public void setModi(List<ModiBean> modi) {
            this.modi = modi;
        }

        /**
         * Java identifiers cannot start with a digit, so each numeric JSON key is bound to a
         * prefixed field through SerializedName.
         */
        public static class MorenBean {

            /**
             * The annotation value, not the field name, is the JSON key; renaming the field keeps
             * parsing intact, changing the string does not.
             */
            @SerializedName("501")
            private String _$501;
            @SerializedName("502")
            private String _$502;
            @SerializedName("503")
            private String _$503;
            @SerializedName("504")
            private String _$504;
            @SerializedName("505")
            private String _$505;
            @SerializedName("506")
            private String _$506;
            @SerializedName("507")
            private String _$507;
            @SerializedName("508")
            private String _$508;

            public String get_$501() {
                return _$501;
            }

            public void set_$501(String _$501) {
                this._$501 = _$501;
            }

            public String get_$502() {
                return _$502;
            }

            public void set_$502(String _$502) {
                this._$502 = _$502;
            }

            public String get_$503() {
                return _$503;
            }

            public void set_$503(String _$503) {
                this._$503 = _$503;
            }

            public String get_$504() {
                return _$504;
            }

            public void set_$504(String _$504) {
                this._$504 = _$504;
            }

            public String get_$505() {
                return _$505;
            }

            public void set_$505(String _$505) {
                this._$505 = _$505;
            }

            public String get_$506() {
                return _$506;
            }

            public void set_$506(String _$506) {
                this._$506 = _$506;
            }

            public String get_$507() {
                return _$507;
            }

            public void set_$507(String _$507) {
                this._$507 = _$507;
            }

            public String get_$508() {
                return _$508;
            }

            public void set_$508(String _$508) {
                this._$508 = _$508;
            }
        }

        /**
         * One element of the modi list; both values are read as strings even if the JSON holds
         * numbers.
         */
        public static class ModiBean {

            private String entertainers_id;
            private String type_parameter;

            public String getEntertainers_id() {
                return entertainers_id;
            }

            public void setEntertainers_id(String entertainers_id) {
                this.entertainers_id = entertainers_id;
            }

            public String getType_parameter() {
                return type_parameter;
            }

            public void setType_parameter(String type_parameter) {
                this.type_parameter = type_parameter;
            }
        }
    }
}
