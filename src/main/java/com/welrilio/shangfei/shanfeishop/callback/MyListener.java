/*
 * A single callback that adapters use to report a row click.
 */
package com.welrilio.shangfei.shanfeishop.callback;

/**
 * Item click from an adapter: the row's position (or a view id) and the row's data.
 */
public interface MyListener {
    void MyClick(int position, Object o);
}
