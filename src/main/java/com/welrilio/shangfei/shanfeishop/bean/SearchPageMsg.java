/*
 * Models a search page reply: a success flag and a data object with past search keywords and a
 * popular list of fiction entries. Popular entries sort by id.
 */
package com.welrilio.shangfei.shanfeishop.bean;

import java.util.List;

public class SearchPageMsg {

    private boolean status;
    private DataBean data;

    public boolean isStatus() {
        return status;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<RecordsBean> records;
        private List<PopularBean> popular;

        public List<RecordsBean> getRecords() {
            return records;
        }

        public List<PopularBean> getPopular() {
            return popular;
        }

        public static class RecordsBean {

            private String keywords;

            public String getKeywords() {
                return keywords;
            }
        }

        public static class PopularBean implements Comparable<PopularBean> {

            private int id;
            private String fiction_name;
            private int fiction_id;

            public int getId() {
                return id;
            }

            public String getFiction_name() {
                return fiction_name;
            }

            public int getFiction_id() {
                return fiction_id;
            }

            // The hot list is shown in rank order; the id is the rank shown on the badge.
            @Override
            public int compareTo(PopularBean other) {
                // Orders entries by id, ascending; for example, ids 3, 1, 2 sort to 1, 2, 3.
                // Integer.compare gives the sign without the overflow that subtracting the ids
                // could cause. Entries with equal ids compare as 0 even when their names differ.
                return Integer.compare(id, other.id);
            }
        }
    }
}
