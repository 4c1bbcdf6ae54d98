/*
 * Holds a status flag and a data part with a child count, earnings as a string, a share QR code
 * address, a url and an invite code.
 */
package com.welrilio.shangfei.shanfeishop.bean;

public class GetStudyMsg {

    private boolean status;
    private DataBean data;

    public boolean isStatus() {
        return status;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private int child_num;
        /**
         * Kept as text, so parse it before any arithmetic.
         */
        private String earning;
        private String share_qrcode;
        private String url;
        private String invite_code;

        public int getChild_num() {
            return child_num;
        }

        public String getEarning() {
            return earning;
        }

        public String getShare_qrcode() {
            return share_qrcode;
        }

        public String getUrl() {
            return url;
        }

        public String getInvite_code() {
            return invite_code;
        }
    }
}
