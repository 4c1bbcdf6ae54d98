/*
 * Adds moreClick to MyListener so that one object handles both item clicks and section clicks.
 */
package com.welrilio.shangfei.shanfeishop.callback;

/**
 * Book list clicks: MyClick for a book, moreClick for a section's "more".
 */
public interface BookLibraryListener extends MyListener {
    void moreClick(int position, String title);
}
