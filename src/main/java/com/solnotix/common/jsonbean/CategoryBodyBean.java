/*
 * Holds a list of CglistBean entries, each with a nullable Long cgcode and two String fields,
 * cgname and cgi, all read and written directly.
 */
package com.solnotix.common.jsonbean;

import java.util.List;

public class CategoryBodyBean {
    private List<CglistBean> cglist;

    public List<CglistBean> getCglist() {
        return cglist;
    }

    public void setCglist(List<CglistBean> cglist) {
        this.cglist = cglist;
    }

    public static class CglistBean {
        /**
         * Boxed Long, so an entry built without setCgcode reports null rather than 0.
         */
        private Long cgcode;
        private String cgname;
        private String cgi;

        public Long getCgcode() {
            return cgcode;
        }

        public void setCgcode(Long cgcode) {
            this.cgcode = cgcode;
        }

        public String getCgname() {
            return cgname;
        }

        public void setCgname(String cgname) {
            this.cgname = cgname;
        }

        public String getCgi() {
            return cgi;
        }

        public void setCgi(String cgi) {
            this.cgi = cgi;
        }
    }
}
