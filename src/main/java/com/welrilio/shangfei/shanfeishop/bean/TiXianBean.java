/*
 * Models a reply with a success flag and a data object holding one int, wx_pay, which reads as 0
 * when missing.
 */
package com.welrilio.shangfei.shanfeishop.bean;

public class TiXianBean {

    private boolean status;
    private DataBean data;

    public boolean isStatus() {
        return status;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private int wx_pay;

        public int getWx_pay() {
            return wx_pay;
        }
    }
}
