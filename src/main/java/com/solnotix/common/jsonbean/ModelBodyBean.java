/*
 * Wraps a list of MdlistBean entries, each pairing a name string with an int code; the list is
 * null until setMdlist runs and is stored and returned by reference.
 */
package com.solnotix.common.jsonbean;

import java.io.Serializable;
import java.util.List;

public class ModelBodyBean implements Serializable {

    private List<MdlistBean> mdlist;

    public List<MdlistBean> getMdlist() {
        return mdlist;
    }

    public void setMdlist(List<MdlistBean> mdlist) {
        this.mdlist = mdlist;
    }

    public static class MdlistBean implements Serializable {
        private String mdname;
        /**
         * Primitive int, so an unset code reads as 0.
         */
        private int mdcode;

        public String getMdname() {
            return mdname;
        }

        public void setMdname(String mdname) {
            this.mdname = mdname;
        }

        public int getMdcode() {
            return mdcode;
        }

        public void setMdcode(int mdcode) {
            this.mdcode = mdcode;
        }
    }
}
