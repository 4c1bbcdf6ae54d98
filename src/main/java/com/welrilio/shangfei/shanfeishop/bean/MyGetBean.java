/*
 * Models a reply with a success flag and a data object. The data object holds three totals as
 * strings and a list of income rows, each with a time, a money string and an int type.
 */
package com.welrilio.shangfei.shanfeishop.bean;

import java.util.List;

public class MyGetBean {

    private boolean status;
    private DataBean data;

    public boolean isStatus() {
        return status;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * The totals are strings, so any arithmetic needs the caller to parse them first.
         */
        private String total;
        private String yf_total;
        private String yd_total;
        private List<IncomeBean> income;

        public String getTotal() {
            return total;
        }

        public String getYf_total() {
            return yf_total;
        }

        public String getYd_total() {
            return yd_total;
        }

        public List<IncomeBean> getIncome() {
            return income;
        }

        public static class IncomeBean {

            private String create_time;
            private String money;
            /**
             * Defaults to 0 when the key is absent, so a 0 cannot be told apart from a missing
             * value.
             */
            private int type;

            public String getCreate_time() {
                return create_time;
            }

            public String getMoney() {
                return money;
            }

            public int getType() {
                return type;
            }
        }
    }
}
