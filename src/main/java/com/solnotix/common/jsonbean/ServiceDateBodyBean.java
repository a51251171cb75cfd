/*
 * Holds two primitive long values, mxst and mist, with plain accessors. They have no null state,
 * so an unset field reads as 0 and cannot be told apart from a real 0.
 */
package com.solnotix.common.jsonbean;

public class ServiceDateBodyBean {

    /**
     * mxst : -638957294370381313
     * mist : 431649602756622336
     *
     */

    private long mxst;
    private long mist;

    public long getMxst() {
        return mxst;
    }

    public void setMxst(long mxst) {
        this.mxst = mxst;
    }

    public long getMist() {
        return mist;
    }

    public void setMist(long mist) {
        this.mist = mist;
    }
}
