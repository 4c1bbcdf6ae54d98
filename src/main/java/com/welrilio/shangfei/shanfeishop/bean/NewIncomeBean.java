/*
 * Only the innermost class carries data: mobile, creation time and description strings. The two
 * outer classes just nest it.
 */
package com.welrilio.shangfei.shanfeishop.bean;

public class NewIncomeBean {

    public static class NewIncomeBeanData {

        /**
         * Reached as NewIncomeBean.NewIncomeBeanData.NewIncomeBeanDataDynamic; it is static, so it
         * needs no outer instance.
         */
        public static class NewIncomeBeanDataDynamic {

            private String mobile;
            private String create_time;
            private String desc;

            public String getMobile() {
                return mobile;
            }

            public String getCreate_time() {
                return create_time;
            }

            public String getDesc() {
                return desc;
            }
        }
    }
}
