/*
 * Holds a list of attribute entries, each carrying a String atn, three nullable Long codes, a list
 * of value entries, an int type and two flags; only the innermost AtvlBean implements
 * Serializable.
 */
package com.solnotix.common.jsonbean;

import java.io.Serializable;
import java.util.List;

public class AttrBodyBean {
    private List<AtlBean> atl;
    public List<AtlBean> getAtl() {
        return atl;
    }

    public void setAtl(List<AtlBean> atl) {
        this.atl = atl;
    }

    public static class AtlBean {
        private String atn;
        /**
         * atc, atct and att are boxed Long, so they stay null until set, and unboxing a null one
         * into a long throws NullPointerException.
         */
        private Long atc;
        private Long atct;
        private Long att;
        private List<AtvlBean> atvl;
        /**
         * Starts at 65537 rather than 0, so a new AtlBean reports that value from getType until
         * setType replaces it.
         */
        private int type = 65537;
        /**
         * isExpand and isChildren both start false and are exposed through the isExpand/setExpand
         * and isChildren/setChildren pairs.
         */
        private boolean isExpand = false;
        private boolean isChildren = false;
        public String getAtn() {
            return atn;
        }

        public void setAtn(String atn) {
            this.atn = atn;
        }

        public Long getAtc() {
            return atc;
        }

        public void setAtc(Long atc) {
            this.atc = atc;
        }

        public Long getAtct() {
            return atct;
        }

        public void setAtct(Long atct) {
            this.atct = atct;
        }

        public Long getAtt() {
            return att;
        }

        public void setAtt(Long att) {
            this.att = att;
        }

        public List<AtvlBean> getAtvl() {
            return atvl;
        }

        public void setAtvl(List<AtvlBean> atvl) {
            this.atvl = atvl;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public boolean isExpand() {
            return isExpand;
        }

        public void setExpand(boolean expand) {
            isExpand = expand;
        }

        public boolean isChildren() {
            return isChildren;
        }

        public void setChildren(boolean children) {
            isChildren = children;
        }

        /**
         * Serializable while its enclosing AtlBean and AttrBodyBean are not, so an AtlBean written
         * with Java serialization fails with NotSerializableException even though its value
         * entries alone could be written.
         */
        public static class AtvlBean implements Serializable {
            private Long atvc;
            private String atvn;

            public Long getAtvc() {
                return atvc;
            }

            public void setAtvc(Long atvc) {
                this.atvc = atvc;
            }

            public String getAtvn() {
                return atvn;
            }

            public void setAtvn(String atvn) {
                this.atvn = atvn;
            }
        }
    }
}
