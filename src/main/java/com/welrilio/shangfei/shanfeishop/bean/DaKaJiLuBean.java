/*
 * Holds a status flag and a data part with a count and a list of records, each record holding an
 * int daka_status and a long load_time.
 */
package com.welrilio.shangfei.shanfeishop.bean;

import java.util.List;

public class DaKaJiLuBean {

    private boolean status;
    private DataBean data;

    public boolean isStatus() {
        return status;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private int number;
        private List<RecordDataBean> record_data;

        public int getNumber() {
            return number;
        }

        public List<RecordDataBean> getRecord_data() {
            return record_data;
        }

        public static class RecordDataBean {

            private int daka_status;
            /**
             * Held as a long, unlike the string times in the other records here, so it is not
             * parsed before use.
             */
            private long load_time;

            public int getDaka_status() {
                return daka_status;
            }

            public long getLoad_time() {
                return load_time;
            }
        }
    }
}
