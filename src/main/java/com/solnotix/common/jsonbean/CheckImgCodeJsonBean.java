/*
 * Carries two String values, imageValidRand and verCode, each null until its setter runs, with no
 * checks on length or content.
 */
package com.solnotix.common.jsonbean;

public class CheckImgCodeJsonBean {
    private String imageValidRand;
    private String verCode;

    public String getImageValidRand() {
        return imageValidRand;
    }

    public void setImageValidRand(String imageValidRand) {
        this.imageValidRand = imageValidRand;
    }

    public String getVerCode() {
        return verCode;
    }

    public void setVerCode(String verCode) {
        this.verCode = verCode;
    }
}
