/*
 * A status flag and a list of titled sections, each holding its own list of BookBean; either list
 * may be null when absent.
 */
package com.welrilio.shangfei.shanfeishop.bean;

import java.util.List;

public class BookLibraryMsg {

    private boolean status;
    private List<DataBean> data;

    public boolean isStatus() {
        return status;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String title;
        private List<BookBean> books;

        public String getTitle() {
            return title;
        }

        public List<BookBean> getBooks() {
            return books;
        }
    }
}
