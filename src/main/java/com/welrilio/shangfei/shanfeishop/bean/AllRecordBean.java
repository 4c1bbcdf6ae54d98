/*
 * Holds a list of records, each with a money amount and a creation time, both kept as strings;
 * absent fields read as null.
 */
package com.welrilio.shangfei.shanfeishop.bean;

import java.util.List;

public class AllRecordBean {

    private List<BeanData> data;

    public List<BeanData> getData() {
        return data;
    }

    public static class BeanData {

        private String money;
        private String create_time;

        public String getMoney() {
            return money;
        }

        public String getCreate_time() {
            return create_time;
        }
    }
}
