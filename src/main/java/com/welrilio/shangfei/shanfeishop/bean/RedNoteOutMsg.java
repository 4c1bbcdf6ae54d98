/*
 * Models a reply about sent red notes: a success flag, the total sent amount as a string, an int
 * total count and a list of send records.
 */
package com.welrilio.shangfei.shanfeishop.bean;

import java.util.List;

public class RedNoteOutMsg {

    private boolean status;
    private DataBean data;

    public boolean isStatus() {
        return status;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String send_total_money;
        private int total_num;
        /**
         * No nested RecordBean exists in this class, so this is the package's top-level
         * RecordBean.
         */
        private List<RecordBean> send_record;

        public String getSend_total_money() {
            return send_total_money;
        }

        public int getTotal_num() {
            return total_num;
        }

        public List<RecordBean> getSend_record() {
            return send_record;
        }
    }
}
