/*
 * Models a balance query reply whose status is a string rather than a boolean, so callers compare
 * its text; data holds only the balance string.
 */
package com.welrilio.shangfei.shanfeishop.bean;

public class QueryCurrencyBean {

    private String status;
    private String msg;
    private CurrencyData data;

    public String getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public CurrencyData getData() {
        return data;
    }

    public static class CurrencyData {

        private String balance;

        public String getBalance() {
            return balance;
        }
    }
}
