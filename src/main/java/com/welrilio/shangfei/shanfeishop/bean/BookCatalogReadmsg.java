/*
 * Holds a status flag, a message, and one chapter's id, sort position and text content. data is
 * null when absent, so check it before reading the content.
 */
package com.welrilio.shangfei.shanfeishop.bean;

public class BookCatalogReadmsg {

    private boolean status;
    private String msg;
    private DataBean data;

    public boolean isStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private int id;
        private int sort;
        private String content;

        public int getId() {
            return id;
        }

        public int getSort() {
            return sort;
        }

        public String getContent() {
            return content;
        }
    }
}
