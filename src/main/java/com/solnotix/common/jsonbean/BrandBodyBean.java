/*
 * Holds a list of BrlistBean entries, each carrying brcode, brname and bri plus a type tag drawn
 * from PARENT_ITEM or CHILD_ITEM, two boolean flags and an optional nested ModelBodyBean.
 */
package com.solnotix.common.jsonbean;

import java.io.Serializable;
import java.util.List;

public class BrandBodyBean {
    private List<BrlistBean> brlist;

    public List<BrlistBean> getBrlist() {
        return brlist;
    }

    public void setBrlist(List<BrlistBean> brlist) {
        this.brlist = brlist;
    }

    public static class BrlistBean implements Serializable {

        /**
         * The only two type values defined here; setType does not restrict itself to them, so any
         * int can be stored.
         */
        public static final int PARENT_ITEM = 0;
        public static final int CHILD_ITEM  = 1;

        private Long brcode;
        private String brname;
        private String bri;
        /**
         * New entries start as PARENT_ITEM, that is 0.
         */
        private int type = PARENT_ITEM;
        /**
         * No initializer, so it starts false, the same as isCheck.
         */
        private boolean isExpand ;
        /**
         * Null until setChildBean runs; the reference is kept as given, not copied.
         */
        private ModelBodyBean childBean;

        private boolean isCheck = false;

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

        public ModelBodyBean getChildBean() {
            return childBean;
        }

        public void setChildBean(ModelBodyBean childBean) {
            this.childBean = childBean;
        }

        public Long getBrcode() {
            return brcode;
        }

        public void setBrcode(Long brcode) {
            this.brcode = brcode;
        }

        public String getBrname() {
            return brname;
        }

        public void setBrname(String brname) {
            this.brname = brname;
        }

        public String getBri() {
            return bri;
        }

        public void setBri(String bri) {
            this.bri = bri;
        }

        public boolean isCheck() {
            return isCheck;
        }

        public void setCheck(boolean check) {
            isCheck = check;
        }
    }
}
