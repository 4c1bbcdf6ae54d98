/*
 * A status flag with a list of BookCapterBean chapters; the list is null when absent.
 */
package com.welrilio.shangfei.shanfeishop.bean;

import java.util.List;

public class BookCapterMsg {

    private boolean status;
    private List<BookCapterBean> data;

    public boolean isStatus() {
        return status;
    }

    public List<BookCapterBean> getData() {
        return data;
    }
}
