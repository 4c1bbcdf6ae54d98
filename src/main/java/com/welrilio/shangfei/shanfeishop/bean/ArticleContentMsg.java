/*
 * Holds a status flag and one article's url, share url and title, with getters only. An absent
 * field reads as false or null, so check isStatus and getData before use.
 */
package com.welrilio.shangfei.shanfeishop.bean;

public class ArticleContentMsg {

    private boolean status;
    private DataBean data;

    public boolean isStatus() {
        return status;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String url;
        private String share_url;
        private String title;

        public String getUrl() {
            return url;
        }

        public String getShare_url() {
            return share_url;
        }

        public String getTitle() {
            return title;
        }
    }
}
