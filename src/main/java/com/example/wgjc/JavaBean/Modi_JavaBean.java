/*
 * Standalone Gson model with the same eight numeric-keyed string fields as
 * Ceshi_JavaBean.DataBean.MorenBean, for JSON whose top level is that keyed object. Each field is
 * bound through SerializedName because Java names cannot start with a digit; a key missing from
 * the JSON leaves its field null.
 */
package com.example.wgjc.JavaBean;

import com.google.gson.annotations.SerializedName;

public class Modi_JavaBean {

    /**
     * The JSON key is the annotation string; the field name only has to be a legal identifier.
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
