/*
 * Models a reply that carries a success flag and a list of entries. Each entry has a description,
 * a creation time and a money amount, all kept as strings.
 */
package com.welrilio.shangfei.shanfeishop.bean;

import java.util.List;

public class LingQianBean {

    private boolean status;
    /**
     * Null when the reply has no data key, so callers must check it before iterating.
     */
    private List<DataBean> data;

    public boolean isStatus() {
        return status;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String desc;
        private String create_time;
        private String money;

        public String getDesc() {
            return desc;
        }

        public String getCreate_time() {
            return create_time;
        }

        public String getMoney() {
            return money;
        }
    }
}
