/*
 * Gson model for a response with a status code, an info string and a data object. The data field
 * is typed as Ceshi_JavaBean.DataBean, so parsing data uses that class's moren object, keyed 501
 * to 508, and its modi list. The nested classes declared here repeat the same shape, and this
 * nested DataBean also refers to Ceshi_JavaBean's nested types for its own fields. Missing keys
 * leave fields at their Java defaults, null for objects and 0 for status.
 */
package com.example.wgjc.JavaBean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TripType_JavaBean {

    private int status;
    private String info;
    /**
     * Gson picks the type from this declaration, so edits to Ceshi_JavaBean.DataBean change how
     * this response's data is read.
     */
    private Ceshi_JavaBean.DataBean data;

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

    /**
     * Returns null when the response had no data key.
     */
    public Ceshi_JavaBean.DataBean getData() {
        return data;
    }

    public void setData(Ceshi_JavaBean.DataBean data) {
        this.data = data;
    }

    /**
     * Static so it can be instantiated without an outer TripType_JavaBean.
     */
    public static class DataBean {

        /**
         * Typed with Ceshi_JavaBean's MorenBean, not the MorenBean declared below.
         */
        private Ceshi_JavaBean.DataBean.MorenBean moren;
        private List<Ceshi_JavaBean.DataBean.ModiBean> modi;

        public Ceshi_JavaBean.DataBean.MorenBean getMoren() {
            return moren;
        }

        public void setMoren(Ceshi_JavaBean.DataBean.MorenBean moren) {
            this.moren = moren;
        }

        public List<Ceshi_JavaBean.DataBean.ModiBean> getModi() {
            return modi;
        }

        public void setModi(List<Ceshi_JavaBean.DataBean.ModiBean> modi) {
            this.modi = modi;
        }

        /**
         * Numeric JSON keys are mapped to prefixed fields through SerializedName since identifiers
         * cannot start with a digit.
         */
        public static class MorenBean {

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
         * Same two string fields as Ceshi_JavaBean.DataBean.ModiBean.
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
