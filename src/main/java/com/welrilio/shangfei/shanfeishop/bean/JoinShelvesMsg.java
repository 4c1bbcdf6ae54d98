/*
 * Holds only a success flag from a server reply; a missing key leaves it false.
 */
package com.welrilio.shangfei.shanfeishop.bean;

public class JoinShelvesMsg {

    private boolean status;

    public boolean isStatus() {
        return status;
    }
}
