/*
 * Models a reply with a success flag and a data object of app id, partner id, prepay id and api
 * key strings.
 */
package com.welrilio.shangfei.shanfeishop.bean;

public class WeixinBean {

    private boolean status;
    private DataBean data;

    public boolean isStatus() {
        return status;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String appid;
        /**
         * With default field naming these camel-case names make the JSON keys partnerId and
         * prepayId, not the partnerid and prepayid read by WechatBean.
         */
        private String partnerId;
        private String prepayId;
        private String api_key;

        public String getAppid() {
            return appid;
        }

        public String getPartnerId() {
            return partnerId;
        }

        public String getPrepayId() {
            return prepayId;
        }

        public String getApi_key() {
            return api_key;
        }
    }
}
