/*
 * Models a user profile reply: a success flag and a data object with balance, sex, mobile,
 * nickname, head image, invite and share urls, title and message.
 */
package com.welrilio.shangfei.shanfeishop.bean;

public class PersonBean {

    private boolean status;
    private DataBean data;

    public boolean isStatus() {
        return status;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * The balance stays a string, so a display shows the server's own formatting and any
         * arithmetic needs parsing.
         */
        private String balance;
        /**
         * The only int field here; it reads as 0 when the reply omits the key.
         */
        private int sex;
        private String mobile;
        private String nickname;
        private String head_img;
        private String invite_url;
        private String share_img_url;
        private String title;
        private String message;

        public String getBalance() {
            return balance;
        }

        public int getSex() {
            return sex;
        }

        public String getMobile() {
            return mobile;
        }

        public String getNickname() {
            return nickname;
        }

        public String getHead_img() {
            return head_img;
        }

        public String getInvite_url() {
            return invite_url;
        }

        public String getShare_img_url() {
            return share_img_url;
        }

        public String getTitle() {
            return title;
        }

        public String getMessage() {
            return message;
        }
    }
}
