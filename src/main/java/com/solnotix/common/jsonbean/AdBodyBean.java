/*
 * Models a three-level tree of plain mutable records: an AdBodyBean owns a list of FramesBean
 * entries, and each FramesBean owns a list of RessBean entries. Every property is a private field
 * reached only through a getter and setter that read or assign it directly, with no validation,
 * defaulting or copying. Until a setter runs, int fields read 0 and String and List fields read
 * null, so callers walking the tree must check each list before iterating it.
 */
package com.solnotix.common.jsonbean;

import java.util.List;

public class AdBodyBean {
    private int boxid;
    private String title;
    private int widv;
    private int heiv;
    private int widh;
    private int heih;
    private int unit;
    private int vwtm;
    private int fst;
    /**
     * Holds the caller's list object itself, so adding to or removing from that list after
     * setFrames, or from the one returned by getFrames, changes this bean's contents.
     */
    private List<FramesBean> frames;

    public int getBoxid() {
        return boxid;
    }

    public void setBoxid(int boxid) {
        this.boxid = boxid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getWidv() {
        return widv;
    }

    public void setWidv(int widv) {
        this.widv = widv;
    }

    public int getHeiv() {
        return heiv;
    }

    public void setHeiv(int heiv) {
        this.heiv = heiv;
    }

    public int getWidh() {
        return widh;
    }

    public void setWidh(int widh) {
        this.widh = widh;
    }

    public int getHeih() {
        return heih;
    }

    public void setHeih(int heih) {
        this.heih = heih;
    }

    public int getUnit() {
        return unit;
    }

    public void setUnit(int unit) {
        this.unit = unit;
    }

    public int getVwtm() {
        return vwtm;
    }

    public void setVwtm(int vwtm) {
        this.vwtm = vwtm;
    }

    public int getFst() {
        return fst;
    }

    public void setFst(int fst) {
        this.fst = fst;
    }

    public List<FramesBean> getFrames() {
        return frames;
    }

    /**
     * Accepts null and an empty list alike; after setFrames(null), getFrames returns null rather
     * than an empty list, and an enhanced for loop over it throws NullPointerException.
     */
    public void setFrames(List<FramesBean> frames) {
        this.frames = frames;
    }

    /**
     * Static nested, so a FramesBean can be created and filled without any enclosing AdBodyBean
     * instance; its title is a separate field from the outer title and from each RessBean title.
     */
    public static class FramesBean {
        private int fmid;
        private String title;
        private int type;
        private int wdtp;
        private int clxc;
        private int clyc;
        private int ist;
        /**
         * Same ownership rule as frames one level up: the list reference is kept exactly as given
         * and may be null.
         */
        private List<RessBean> ress;

        public int getFmid() {
            return fmid;
        }

        public void setFmid(int fmid) {
            this.fmid = fmid;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getWdtp() {
            return wdtp;
        }

        public void setWdtp(int wdtp) {
            this.wdtp = wdtp;
        }

        public int getClxc() {
            return clxc;
        }

        public void setClxc(int clxc) {
            this.clxc = clxc;
        }

        public int getClyc() {
            return clyc;
        }

        public void setClyc(int clyc) {
            this.clyc = clyc;
        }

        public int getIst() {
            return ist;
        }

        public void setIst(int ist) {
            this.ist = ist;
        }

        public List<RessBean> getRess() {
            return ress;
        }

        public void setRess(List<RessBean> ress) {
            this.ress = ress;
        }

        /**
         * Leaf of the tree, holding only int and String fields with no further nesting; also
         * static, so it can be built independently of any FramesBean.
         */
        public static class RessBean {
            private int rsid;
            private String title;
            private String furi;
            private String ruri;
            private String extra;
            /**
             * The four int fields clxs, clxe, clys and clye start at 0 and are never checked
             * against each other, so any ordering between them is left to whoever fills the bean.
             */
            private int clxs;
            private int clxe;
            private int clys;
            private int clye;

            public int getRsid() {
                return rsid;
            }

            public void setRsid(int rsid) {
                this.rsid = rsid;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getFuri() {
                return furi;
            }

            public void setFuri(String furi) {
                this.furi = furi;
            }

            public String getRuri() {
                return ruri;
            }

            public void setRuri(String ruri) {
                this.ruri = ruri;
            }

            public String getExtra() {
                return extra;
            }

            public void setExtra(String extra) {
                this.extra = extra;
            }

            public int getClxs() {
                return clxs;
            }

            public void setClxs(int clxs) {
                this.clxs = clxs;
            }

            public int getClxe() {
                return clxe;
            }

            public void setClxe(int clxe) {
                this.clxe = clxe;
            }

            public int getClys() {
                return clys;
            }

            public void setClys(int clys) {
                this.clys = clys;
            }

            public int getClye() {
                return clye;
            }

            public void setClye(int clye) {
                this.clye = clye;
            }
        }
    }
}
