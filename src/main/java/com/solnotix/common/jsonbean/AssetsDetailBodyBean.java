package com.solnotix.common.jsonbean;

import java.util.List;

/**
 * Detail of one asset: its image URLs and the ids that open its instruction page (0 when there
 * is none).
 */
public class AssetsDetailBodyBean {
    private List<String> asimgus;
    private long gid;
    private long did;

    public List<String> getAsimgus() {
        return asimgus;
    }

    public void setAsimgus(List<String> asimgus) {
        this.asimgus = asimgus;
    }

    public long getGid() {
        return gid;
    }

    public void setGid(long gid) {
        this.gid = gid;
    }

    public long getDid() {
        return did;
    }

    public void setDid(long did) {
        this.did = did;
    }
}
