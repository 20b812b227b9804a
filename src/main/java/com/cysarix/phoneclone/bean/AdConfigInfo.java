/*
 * Holds the ad configuration strings: one per ad unit kind, plus an id, a key and an
 * oaidcertificate value. Every getter turns a null field into the empty string, so callers can use
 * the results without null checks. Setters store values as given, null included.
 */
package com.cysarix.phoneclone.bean;

public class AdConfigInfo {
    private String adId;
    private String adKey;
    private String bannerUnit;
    private String chapingUnit;
    private String jiliUnit;
    private String kaipingDDUnit;
    private String kaipingUnit;
    private String oaidcertificate;

    /**
     * For example, after setAdId(null), or when nothing was ever set, getAdId returns "" rather
     * than null.
     */
    public String getAdId() {
        return adId==null?"":adId;
    }

    public String getAdKey() {
        return adKey==null?"":adKey;
    }

    public String getBannerUnit() {
        return bannerUnit==null?"":bannerUnit;
    }

    public String getChapingUnit() {
        return chapingUnit==null?"":chapingUnit;
    }

    public String getJiliUnit() {
        return jiliUnit==null?"":jiliUnit;
    }

    public String getKaipingDDUnit() {
        return kaipingDDUnit==null?"":kaipingDDUnit;
    }

    public String getKaipingUnit() {
        return kaipingUnit==null?"":kaipingUnit;
    }

    public String getOaidcertificate() {
        return oaidcertificate==null?"":oaidcertificate;
    }



    /**
     * Stores the argument unchanged; an empty value and null read back the same through the
     * getter.
     */
    public void setAdId(String adId) {
        this.adId = adId;
    }

    public void setAdKey(String adKey) {
        this.adKey = adKey;
    }

    public void setBannerUnit(String bannerUnit) {
        this.bannerUnit = bannerUnit;
    }

    public void setChapingUnit(String chapingUnit) {
        this.chapingUnit = chapingUnit;
    }

    public void setJiliUnit(String jiliUnit) {
        this.jiliUnit = jiliUnit;
    }

    public void setKaipingDDUnit(String kaipingDDUnit) {
        this.kaipingDDUnit = kaipingDDUnit;
    }

    public void setKaipingUnit(String kaipingUnit) {
        this.kaipingUnit = kaipingUnit;
    }

    public void setOaidcertificate(String oaidcertificate) {
        this.oaidcertificate = oaidcertificate;
    }
}
