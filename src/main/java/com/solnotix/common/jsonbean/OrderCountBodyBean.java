/*
 * Carries one count per order state in types; a caller finds a state by matching status, not by
 * its position in the list.
 */
package com.solnotix.common.jsonbean;

import java.util.List;

/**
 * Order counts per state: status 1 unpaid, 2 awaiting receipt, 3 all.
 */
public class OrderCountBodyBean {
    private List<TypesBean> types;

    public List<TypesBean> getTypes() {
        return types;
    }

    public void setTypes(List<TypesBean> types) {
        this.types = types;
    }

    public static class TypesBean {
        /**
         * Both are primitive ints, so a row missing either key reads it as 0.
         */
        private int status;
        private int total;

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }
    }
}
