/*
 * One chapter entry with an id, a name and a title; absent fields read as 0 or null.
 */
package com.welrilio.shangfei.shanfeishop.bean;

public class BookCapterBean {

    private int id;
    private String name;
    private String title;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getTitle() {
        return title;
    }
}
