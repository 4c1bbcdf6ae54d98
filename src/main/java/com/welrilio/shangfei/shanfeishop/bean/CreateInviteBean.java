/*
 * A status flag and a data part holding one share_qrcode string; data is null when absent.
 */
package com.welrilio.shangfei.shanfeishop.bean;

public class CreateInviteBean {

    private boolean status;
    private DataBean data;

    public boolean isStatus() {
        return status;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String share_qrcode;

        public String getShare_qrcode() {
            return share_qrcode;
        }
    }
}
