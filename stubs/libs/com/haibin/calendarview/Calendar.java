/*
 * Stand-in for the calendar widget's Calendar item (com.haibin.calendarview), written from the app's calls:
 * one day cell with its day number, today/this-month flags, lunar and festival texts and its schemes (markers).
 */
package com.haibin.calendarview;

import java.util.ArrayList;
import java.util.List;

public class Calendar {
    private int day;
    private boolean currentDay;
    private boolean currentMonth;
    private String lunar = "";
    private String solarTerm = "";
    private String gregorianFestival = "";
    private String traditionFestival = "";
    private List<Scheme> schemes = new ArrayList<>();

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public boolean isCurrentDay() {
        return currentDay;
    }

    public void setCurrentDay(boolean currentDay) {
        this.currentDay = currentDay;
    }

    public boolean isCurrentMonth() {
        return currentMonth;
    }

    public void setCurrentMonth(boolean currentMonth) {
        this.currentMonth = currentMonth;
    }

    public String getLunar() {
        return lunar;
    }

    public void setLunar(String lunar) {
        this.lunar = lunar;
    }

    /** 节气, "" when none */
    public String getSolarTerm() {
        return solarTerm;
    }

    public void setSolarTerm(String solarTerm) {
        this.solarTerm = solarTerm;
    }

    /** 公历节日, "" when none */
    public String getGregorianFestival() {
        return gregorianFestival;
    }

    public void setGregorianFestival(String gregorianFestival) {
        this.gregorianFestival = gregorianFestival;
    }

    /** 传统节日, "" when none */
    public String getTraditionFestival() {
        return traditionFestival;
    }

    public void setTraditionFestival(String traditionFestival) {
        this.traditionFestival = traditionFestival;
    }

    public List<Scheme> getSchemes() {
        return schemes;
    }

    public void setSchemes(List<Scheme> schemes) {
        this.schemes = schemes;
    }

    /** 标记: a colour and a short text */
    public static class Scheme {
        private final int shcemeColor;
        private final String other;

        public Scheme(int shcemeColor, String other) {
            this.shcemeColor = shcemeColor;
            this.other = other;
        }

        public int getShcemeColor() {
            return shcemeColor;
        }

        public String getOther() {
            return other;
        }
    }
}
