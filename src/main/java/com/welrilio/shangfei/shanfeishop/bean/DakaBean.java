/*
 * Unlike the other responses, status here is a String rather than a boolean, so it must be
 * compared as text.
 */
package com.welrilio.shangfei.shanfeishop.bean;

public class DakaBean {

    private String status;
    private String msg;

    public String getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }
}
