/*
 * Models a ranking reply: a success flag and a list of rows, each with number, num and load_time
 * ints and a head image string.
 */
package com.welrilio.shangfei.shanfeishop.bean;

import java.util.List;

public class RankBean {

    private boolean status;
    private List<DataBean> data;

    public boolean isStatus() {
        return status;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        /**
         * Each int field defaults to 0 when a row lacks its key.
         */
        private int number;
        private int num;
        private int load_time;
        private String head_img;

        public int getNumber() {
            return number;
        }

        public int getNum() {
            return num;
        }

        public int getLoad_time() {
            return load_time;
        }

        public String getHead_img() {
            return head_img;
        }
    }
}
