/*
 * Holds a list of AclistBean entries; each is a Serializable record with an int actype, Strings
 * acnum and acrdm, a long tsup, two String fields given non-null starting values, and a checked
 * flag.
 */
package com.solnotix.common.jsonbean;

import java.io.Serializable;
import java.util.List;

public class CardListBodyBean {
    private List<AclistBean> aclist;

    public List<AclistBean> getAclist() {
        return aclist;
    }

    public void setAclist(List<AclistBean> aclist) {
        this.aclist = aclist;
    }

    public static class AclistBean implements Serializable {

        private int  actype;
        private String acnum;
        private long tsup;
        /**
         * Starts with a fixed Chinese label instead of null, so getCardTypeName returns text even
         * when no setter has run; setCardTypeName(null) still replaces it with null.
         */
        private String cardTypeName = "未知会员卡";
        /**
         * Also starts non-null, so callers reading imgUrl before setImgUrl get a String object
         * rather than null.
         */
        private String imgUrl = "";
        private String acrdm;
        /**
         * Starts false and is accessed through isChecked and setChecked.
         */
        private boolean isChecked = false;


        public int getActype() {
            return actype;
        }

        public void setActype(int actype) {
            this.actype = actype;
        }

        public String getAcnum() {
            return acnum;
        }

        public void setAcnum(String acnum) {
            this.acnum = acnum;
        }

        public long getTsup() {
            return tsup;
        }

        public void setTsup(long tsup) {
            this.tsup = tsup;
        }

        public String getCardTypeName() {
            return cardTypeName;
        }

        public void setCardTypeName(String cardTypeName) {
            this.cardTypeName = cardTypeName;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public String getAcrdm() {
            return acrdm;
        }

        public void setAcrdm(String acrdm) {
            this.acrdm = acrdm;
        }

        public boolean isChecked() {
            return isChecked;
        }

        public void setChecked(boolean checked) {
            isChecked = checked;
        }
    }
}
