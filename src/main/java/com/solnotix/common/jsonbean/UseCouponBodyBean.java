/*
 * Wraps a list whose element type is the nested CoulstBean of CouponBodyBean, so the same item
 * objects fit both beans without conversion.
 */
package com.solnotix.common.jsonbean;

import java.util.List;

public class UseCouponBodyBean {

    private List<CouponBodyBean.CoulstBean> coulst;

    public List<CouponBodyBean.CoulstBean> getCoulst() {
        return coulst;
    }

    public void setCoulst(List<CouponBodyBean.CoulstBean> coulst) {
        this.coulst = coulst;
    }
}
