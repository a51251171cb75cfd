/*
 * Request wrapping one String field, mbsn, with a getter and setter.
 */
package com.solnotix.common.requestbean;

public class BindMFRequest {

    /**
     * mbsn : 32487dvb87ad7
     */

    private String mbsn;

    public String getMbsn() {
        return mbsn;
    }

    public void setMbsn(String mbsn) {
        this.mbsn = mbsn;
    }
}
