/*
 * Names the asset by asnum, with asname holding the new name; state is boxed, so it stays null
 * until set, and it picks the operation.
 */
package com.solnotix.common.requestbean;

/**
 * Renames or deletes an asset, chosen by state.
 */
public class ModifyAssetsRequest {
    private String asnum;
    private String asname;
    private Integer state;

    public String getAsnum() {
        return asnum;
    }

    public void setAsnum(String asnum) {
        this.asnum = asnum;
    }

    public String getAsname() {
        return asname;
    }

    public void setAsname(String asname) {
        this.asname = asname;
    }

    public Integer getState() {
        return state;
    }

    public void setState(Integer state) {
        this.state = state;
    }
}
