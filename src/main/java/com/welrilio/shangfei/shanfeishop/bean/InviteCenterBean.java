/*
 * The outer class and DataBean hold no fields and only nest InviteRewardListBean, a row whose
 * stock_num, creation time and avatar address are all strings.
 */
package com.welrilio.shangfei.shanfeishop.bean;

public class InviteCenterBean {

    public static class DataBean {

        public static class InviteRewardListBean {

            private String stock_num;
            private String create_time;
            private String head_img;

            public String getStock_num() {
                return stock_num;
            }

            public String getCreate_time() {
                return create_time;
            }

            public String getHead_img() {
                return head_img;
            }
        }
    }
}
