/*
 * Wraps a list of SolnmapBean entries, each pairing a solnid with an mlfid as boxed Long values
 * that stay null until set.
 */
package com.solnotix.common.commonbean;

import java.util.ArrayList;
import java.util.List;

public class SolnDataBean {

    /**
     * Starts as an empty list, so getSolnmap returns non-null until setSolnmap replaces it; the
     * setter stores the given list itself, null included.
     */
    private List<SolnmapBean> solnmap =new ArrayList<>();

    public List<SolnmapBean> getSolnmap() {
        return solnmap;
    }

    public void setSolnmap(List<SolnmapBean> solnmap) {
        this.solnmap = solnmap;
    }

    public static class SolnmapBean {
        private Long solnid;
        private Long mlfid;

        public Long getSolnid() {
            return solnid;
        }

        public void setSolnid(Long solnid) {
            this.solnid = solnid;
        }

        public Long getMlfid() {
            return mlfid;
        }

        public void setMlfid(Long mlfid) {
            this.mlfid = mlfid;
        }
    }
}
