/*
 * A status flag with the shelf's books as BookBean, which the shelf adapter can take directly.
 */
package com.welrilio.shangfei.shanfeishop.bean;

import java.util.List;

public class BookShelvesMsgBean {

    private boolean status;
    private List<BookBean> data;

    public boolean isStatus() {
        return status;
    }

    public List<BookBean> getData() {
        return data;
    }
}
