/*
 * Holds one on/off configuration entry with name, code, id, value, remark, custom parameter and
 * channel. Unlike AdUnitBean, configId and openFlag are primitives, so when never set they read as
 * 0 and false.
 */
package com.cysarix.phoneclone.bean;

public class SwitchBean {
    private String name;
    private String configCode;
    /**
     * Reads 0 when unset, so a stored 0 cannot be told apart from a missing id.
     */
    private int configId;
    private String numberVal;
    private String remark;
    private String customParam;
    private String channel;
    /**
     * An absent flag therefore reads as off, with no way to tell it from an explicit false.
     */
    private boolean openFlag;

    public String getChannel() {
        return channel;
    }

    public String getConfigCode() {
        return configCode;
    }

    public int getConfigId() {
        return configId;
    }

    public String getCustomParam() {
        return customParam;
    }


    public String getName() {
        return name;
    }

    /**
     * Returned as stored text, possibly null; callers must parse it for numeric use.
     */
    public String getNumberVal() {
        return numberVal;
    }

    public String getRemark() {
        return remark;
    }

    public boolean isOpenFlag() {
        return openFlag;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setConfigCode(String configCode) {
        this.configCode = configCode;
    }

    public void setConfigId(int configId) {
        this.configId = configId;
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

    public void setOpenFlag(boolean openFlag) {
        this.openFlag = openFlag;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
