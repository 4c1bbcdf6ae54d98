/*
 * Holds a status flag, a message and a data part that carries a token. data is null when absent,
 * so check it before calling getToken.
 */
package com.welrilio.shangfei.shanfeishop.bean;

public class BandPhoneBean {

    private boolean status;
    private String msg;
    private DataBean data;

    public boolean isStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String token;

        public String getToken() {
            return token;
        }
    }
}
