/*
 * Holds one calendar item with its nested account, exposing getters and no setters. Nothing in
 * this class assigns the fields, so they get their values from outside, matched by field name.
 * Times are second counts in string form, the same unit the trip adapter multiplies by 1000.
 * has_lock is an int, and AccountBean keeps the capitalised key names the adapter also reads from
 * "account".
 */
package com.example.wgjc.JavaBean;

/**
 * Calendar items. Only DataBean is read: times are seconds as strings, has_lock 1 marks a locked
 * entry, account holds the money fields (keys start with a capital letter).
 */
public class GetCanlendarItem_JavaBean {

    public static class DataBean {

        /**
         * A plain int defaults to 0 when no value is assigned, so an item without the key counts
         * as not locked.
         */
        private int has_lock;
        /**
         * Seconds as a string; multiply by 1000 after parsing before formatting it as a date.
         */
        private String start_time;
        private String end_time;
        private String title;
        private String rname;
        private String content;
        private String city;
        private String visible_permission;
        private String type_id;
        /**
         * Null when the item carries no account object.
         */
        private AccountBean account;

        public int getHas_lock() {
            return has_lock;
        }

        public String getStart_time() {
            return start_time;
        }

        public String getEnd_time() {
            return end_time;
        }

        public String getTitle() {
            return title;
        }

        public String getRname() {
            return rname;
        }

        public String getContent() {
            return content;
        }

        public String getCity() {
            return city;
        }

        public String getVisible_permission() {
            return visible_permission;
        }

        public String getType_id() {
            return type_id;
        }

        public AccountBean getAccount() {
            return account;
        }

        public static class AccountBean {

            /**
             * The names start with a capital letter to match the "Total", "Deposit" and "Balance"
             * keys, so matching by name finds them.
             */
            private String Total;
            private String Deposit;
            private String Balance;
            private String Settle_deposit;
            private String Settle_balance;

            public String getTotal() {
                return Total;
            }

            public String getDeposit() {
                return Deposit;
            }

            public String getBalance() {
                return Balance;
            }

            public String getSettle_deposit() {
                return Settle_deposit;
            }

            public String getSettle_balance() {
                return Settle_balance;
            }
        }
    }
}
