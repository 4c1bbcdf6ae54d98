/*
 * Models a reply with a string status and a data object. The data object holds an amount, a stock
 * price and a stock count, all strings, plus a trend list of time and stock price pairs.
 */
package com.welrilio.shangfei.shanfeishop.bean;

import java.util.List;

public class RedPackagBean {

    /**
     * A string here, unlike the boolean status of most beans, so it is checked by its text.
     */
    private String status;
    private RedPackageBeanData data;

    public String getStatus() {
        return status;
    }

    public RedPackageBeanData getData() {
        return data;
    }

    public static class RedPackageBeanData {

        private String amount;
        private String stock_price;
        private String stock_num;
        private List<DataTrend> trend;

        public String getAmount() {
            return amount;
        }

        public String getStock_price() {
            return stock_price;
        }

        public String getStock_num() {
            return stock_num;
        }

        public List<DataTrend> getTrend() {
            return trend;
        }

        public static class DataTrend {

            private String ctime;
            /**
             * Shares its name with the outer stock_price, but each one holds the value from its
             * own JSON level.
             */
            private String stock_price;

            public String getCtime() {
                return ctime;
            }

            public String getStock_price() {
                return stock_price;
            }
        }
    }
}
