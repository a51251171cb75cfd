/*
 * Login request with eleven fields: nine Strings and two primitives, ver and lgtsp. The sample
 * comment covers only the first six fields. aver, aptp, auid, dvid and dvna are extra String
 * fields that follow the same getter and setter pattern. Nothing here validates or links the
 * fields, so the object holds exactly what the caller set.
 */
package com.solnotix.common.requestbean;

public class LoginRequest {

    /**
     * lgtk :
     * lgpwd :
     * secr :
     * dgsl :
     * ver : 1
     * lgtsp : 1486094734506
     */

    private String lgtk;
    private String lgpwd;
    private String secr;
    private String dgsl;
    private int ver;
    /**
     * Primitive long, so leaving it unset gives 0 rather than null. ver behaves the same way.
     */
    private long lgtsp;
    /**
     * The five fields from here on are not in the sample comment. They start as null, and callers
     * that never set them leave them null.
     */
    private String aver;
    private String aptp;
    private String auid;
    private String dvid;
    private String dvna;

    public String getLgtk() {
        return lgtk;
    }

    public void setLgtk(String lgtk) {
        this.lgtk = lgtk;
    }

    public String getLgpwd() {
        return lgpwd;
    }

    public void setLgpwd(String lgpwd) {
        this.lgpwd = lgpwd;
    }

    public String getSecr() {
        return secr;
    }

    public void setSecr(String secr) {
        this.secr = secr;
    }

    public String getDgsl() {
        return dgsl;
    }

    public void setDgsl(String dgsl) {
        this.dgsl = dgsl;
    }

    public int getVer() {
        return ver;
    }

    public void setVer(int ver) {
        this.ver = ver;
    }

    public long getLgtsp() {
        return lgtsp;
    }

    public void setLgtsp(long lgtsp) {
        this.lgtsp = lgtsp;
    }

    public String getAver() {
        return aver;
    }

    public void setAver(String aver) {
        this.aver = aver;
    }

    public String getAptp() {
        return aptp;
    }

    public void setAptp(String aptp) {
        this.aptp = aptp;
    }

    public String getAuid() {
        return auid;
    }

    public void setAuid(String auid) {
        this.auid = auid;
    }

    public String getDvid() {
        return dvid;
    }

    public void setDvid(String dvid) {
        this.dvid = dvid;
    }

    public String getDvna() {
        return dvna;
    }

    public void setDvna(String dvna) {
        this.dvna = dvna;
    }
}
