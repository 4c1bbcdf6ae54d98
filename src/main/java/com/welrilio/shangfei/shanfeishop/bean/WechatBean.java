/*
 * Models a reply with only a data object and no status flag. The data object holds app id, partner
 * id, prepay id and api key strings.
 */
package com.welrilio.shangfei.shanfeishop.bean;

public class WechatBean {

    private wechatData data;

    public wechatData getData() {
        return data;
    }

    /**
     * The fields here are named partnerid and prepayid, unlike the camel-case names in WeixinBean,
     * so each class matches a different set of JSON keys.
     */
    public static class wechatData {

        private String appid;
        private String partnerid;
        private String prepayid;
        private String api_key;

        public String getAppid() {
            return appid;
        }

        public String getPartnerid() {
            return partnerid;
        }

        public String getPrepayid() {
            return prepayid;
        }

        public String getApi_key() {
            return api_key;
        }
    }
}
