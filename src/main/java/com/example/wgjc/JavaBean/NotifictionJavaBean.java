/*
 * Model holding two integers; both default to 0 if Gson finds no matching key.
 */
package com.example.wgjc.JavaBean;

public class NotifictionJavaBean {

    private int auction_calendar_id;
    private int type;

    public int getAuction_calendar_id() {
        return auction_calendar_id;
    }

    public void setAuction_calendar_id(int auction_calendar_id) {
        this.auction_calendar_id = auction_calendar_id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
