/*
 * A status flag and a data part with an avatar address and a balance kept as a string; data is
 * null when absent.
 */
package com.welrilio.shangfei.shanfeishop.bean;

public class HomeUserMsg {

    private boolean status;
    private DataBean data;

    public boolean isStatus() {
        return status;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String head_img;
        private String balance;

        public String getHead_img() {
            return head_img;
        }

        public String getBalance() {
            return balance;
        }
    }
}
