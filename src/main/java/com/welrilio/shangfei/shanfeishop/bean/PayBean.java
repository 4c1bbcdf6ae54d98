/*
 * Models a payment reply: a success flag and a data object of strings named for a payment order:
 * app id, key, subject, trade number, notify url and total amount.
 */
package com.welrilio.shangfei.shanfeishop.bean;

public class PayBean {

    private boolean status;
    private DataBean data;

    public boolean isStatus() {
        return status;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String appId;
        private String rsaPrivateKey;
        private String subject;
        private String out_trade_no;
        private String notify_url;
        /**
         * Kept as a string, so the amount passes on exactly as the server wrote it, with no
         * floating-point rounding in between.
         */
        private String total_amount;

        public String getAppId() {
            return appId;
        }

        public String getRsaPrivateKey() {
            return rsaPrivateKey;
        }

        public String getSubject() {
            return subject;
        }

        public String getOut_trade_no() {
            return out_trade_no;
        }

        public String getNotify_url() {
            return notify_url;
        }

        public String getTotal_amount() {
            return total_amount;
        }
    }
}
