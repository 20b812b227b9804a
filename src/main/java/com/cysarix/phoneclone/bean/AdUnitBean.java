/*
 * Plain holder for one configuration entry: channel, code, id, type, name, value, on/off flag,
 * remark, custom parameter and vestId. Unlike AdConfigInfo, the getters return fields exactly as
 * stored, so any of them can be null.
 */
package com.cysarix.phoneclone.bean;

public class AdUnitBean {
    private String channel;
    private String configCode;
    /**
     * Boxed so that an absent id stays null; unboxing an unset getConfigId into an int throws
     * NullPointerException.
     */
    private Integer configId;
    private String configType;
    private String customParam;
    private String name;
    /**
     * Kept as text, so callers must parse it before any numeric use.
     */
    private String numberVal;
    /**
     * Boxed like configId, so null means no flag was set, which is distinct from false.
     */
    private Boolean openFlag;
    private String remark;
    private String vestId;

    public String getChannel() {
        return channel;
    }

    public String getConfigCode() {
        return configCode;
    }

    public Integer getConfigId() {
        return configId;
    }

    public String getConfigType() {
        return configType;
    }

    public String getCustomParam() {
        return customParam;
    }

    public String getName() {
        return name;
    }

    public String getNumberVal() {
        return numberVal;
    }

    /**
     * Boolean.TRUE.equals(getOpenFlag()) treats null as off; a plain if (getOpenFlag()) throws
     * when the value is null.
     */
    public Boolean getOpenFlag() {
        return openFlag;
    }

    public String getRemark() {
        return remark;
    }

    public String getVestId() {
        return vestId;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setConfigCode(String configCode) {
        this.configCode = configCode;
    }

    public void setConfigId(Integer configId) {
        this.configId = configId;
    }

    public void setConfigType(String configType) {
        this.configType = configType;
    }

    public void setCustomParam(String customParam) {
        this.customParam = customParam;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNumberVal(String numberVal) {
        this.numberVal = numberVal;
    }

    public void setOpenFlag(Boolean openFlag) {
        this.openFlag = openFlag;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setVestId(String vestId) {
        this.vestId = vestId;
    }
}
