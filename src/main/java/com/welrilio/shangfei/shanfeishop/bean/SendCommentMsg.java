/*
 * Holds a success flag that is read through getStatus rather than isStatus.
 */
package com.welrilio.shangfei.shanfeishop.bean;

public class SendCommentMsg {

    private boolean status;

    public boolean getStatus() {
        return status;
    }
}
