/*
 * Holds a reply's success flag and its message text.
 */
package com.welrilio.shangfei.shanfeishop.bean;

public class SuggestionBean {

    private boolean status;
    private String msg;

    public boolean isStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }
}
