/*
 * Plain holder for a place entry; the constructor sets only id and name, leaving the other fields
 * null.
 */
package com.example.wgjc.JavaBean;

public class CountryBean {

    public int id;
    public String name;
    public String parentid;
    public String aleph;
    public String listorder;

    public CountryBean(int id, String name) {
        this.id = id;
        this.name = name;
    }


}
