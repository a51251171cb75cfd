/*
 * Serializable bean with one field per key of an entry in
 * GomeGJConfig.defaultData.CONFIG_DATA_CERTIFICATES, each with a plain getter and setter.
 */
package com.solnotix.common.commonbean;

import java.io.Serializable;

public class ConfigDataBean_Certificates implements Serializable{
    /**
     * Defaults to 0, which no default entry uses; it does not give the icon number in iuri, which
     * differs from it for idct 6 to 10.
     */
    private int idct;
    private String idna;
    private int idlg;
    private String regl;
    private String iuri;

    public int getIdct() {
        return idct;
    }

    public void setIdct(int idct) {
        this.idct = idct;
    }

    public String getIdna() {
        return idna;
    }

    public void setIdna(String idna) {
        this.idna = idna;
    }

    public int getIdlg() {
        return idlg;
    }

    public void setIdlg(int idlg) {
        this.idlg = idlg;
    }

    public String getRegl() {
        return regl;
    }

    public void setRegl(String regl) {
        this.regl = regl;
    }

    public String getIuri() {
        return iuri;
    }

    public void setIuri(String iuri) {
        this.iuri = iuri;
    }
}
