/*
 * A status flag plus a data part holding an int version_code and a url string; data is null when
 * absent.
 */
package com.welrilio.shangfei.shanfeishop.bean;

public class CheckVersionBean {

    private boolean status;
    private DataBean data;

    public boolean isStatus() {
        return status;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private int version_code;
        private String url;

        public int getVersion_code() {
            return version_code;
        }

        public String getUrl() {
            return url;
        }
    }
}
