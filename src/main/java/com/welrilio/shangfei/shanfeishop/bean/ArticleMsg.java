/*
 * Holds a status flag and a list of article summaries, each with an id, title, hit count, an
 * each_amount string and a preview image address.
 */
package com.welrilio.shangfei.shanfeishop.bean;

import java.util.List;

public class ArticleMsg {

    private boolean status;
    private List<DataBean> data;

    public boolean isStatus() {
        return status;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private int id;
        private String title;
        private int hits;
        /**
         * Kept as a String, so any arithmetic on it needs parsing first.
         */
        private String each_amount;
        private String preview;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public int getHits() {
            return hits;
        }

        public String getEach_amount() {
            return each_amount;
        }

        public String getPreview() {
            return preview;
        }
    }
}
