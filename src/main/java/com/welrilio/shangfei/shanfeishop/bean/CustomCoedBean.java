/*
 * A status flag and a message, with getters only.
 */
package com.welrilio.shangfei.shanfeishop.bean;

public class CustomCoedBean {

    private boolean status;
    private String msg;

    public boolean isStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }
}
