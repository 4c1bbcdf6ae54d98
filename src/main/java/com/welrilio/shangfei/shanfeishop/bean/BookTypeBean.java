package com.welrilio.shangfei.shanfeishop.bean;

import java.io.Serializable;

/**
 * A category id and name. It is Serializable, so any field added to it must be serializable too.
 */
public class BookTypeBean implements Serializable {

    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
