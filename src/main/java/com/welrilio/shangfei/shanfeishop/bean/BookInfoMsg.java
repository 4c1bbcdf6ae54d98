/*
 * A status flag with a single BookBean, which is null when absent.
 */
package com.welrilio.shangfei.shanfeishop.bean;

public class BookInfoMsg {

    private boolean status;
    private BookBean data;

    public boolean isStatus() {
        return status;
    }

    public BookBean getData() {
        return data;
    }
}
