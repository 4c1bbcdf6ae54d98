package com.welrilio.shangfei.shanfeishop.bean;

import java.util.List;

/**
 * A status flag with a list of BookTypeBean categories, the element type BookLibraryTypeAdapter
 * shows.
 */
public class BookTypeMsg {

    private boolean status;
    private List<BookTypeBean> data;

    public boolean isStatus() {
        return status;
    }

    public List<BookTypeBean> getData() {
        return data;
    }
}
