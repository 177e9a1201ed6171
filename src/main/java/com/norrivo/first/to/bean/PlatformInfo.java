/*
 * Bag of fifteen string fields describing the device and build, filled through setters and read
 * through getters. Nothing here parses, validates or defaults a value, and a field never set stays
 * null. Numbers such as versions must be set as text.
 */
package com.norrivo.first.to.bean;

/**
 * Device description sent with every call; all values are text.
 */
public class PlatformInfo {
    private String imsi;
    private String w;
    private String h;
    /**
     * The version, release and systemVersion fields are three separate fields that nothing here
     * ties together, so each must be set on its own.
     */
    private String version;
    private String phonetype;
    private String fid;
    private String product;
    private String netType;
    private String mobileIP;
    private String release;
    private String platform;
    private String systemVersion;
    /**
     * Language and country are two separate texts rather than one combined locale string.
     */
    private String language;
    private String country;
    private String pid;

    public String getImsi() {
        return imsi;
    }

    public void setImsi(String imsi) {
        this.imsi = imsi;
    }

    public String getW() {
        return w;
    }

    public void setW(String w) {
        this.w = w;
    }

    public String getH() {
        return h;
    }

    public void setH(String h) {
        this.h = h;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getPhonetype() {
        return phonetype;
    }

    public void setPhonetype(String phonetype) {
        this.phonetype = phonetype;
    }

    public String getFid() {
        return fid;
    }

    public void setFid(String fid) {
        this.fid = fid;
    }

    public String getProduct() {
        return product;
    }

    public void setProduct(String product) {
        this.product = product;
    }

    public String getNetType() {
        return netType;
    }

    public void setNetType(String netType) {
        this.netType = netType;
    }

    public String getMobileIP() {
        return mobileIP;
    }

    public void setMobileIP(String mobileIP) {
        this.mobileIP = mobileIP;
    }

    public String getRelease() {
        return release;
    }

    public void setRelease(String release) {
        this.release = release;
    }

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public String getSystemVersion() {
        return systemVersion;
    }

    public void setSystemVersion(String systemVersion) {
        this.systemVersion = systemVersion;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }
}
