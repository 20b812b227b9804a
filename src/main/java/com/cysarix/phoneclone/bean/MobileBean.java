package com.cysarix.phoneclone.bean;

public class MobileBean {
    private String name;
    private String telPhone;
    private boolean isCheck;

    public MobileBean(String name, String telPhone) {
        this.name = name;

        this.telPhone = telPhone;
    }

    public MobileBean() {

    }

    /**
     * Contacts match only when both phone number and name match ignoring case; other types fall
     * back to identity.
     */
    @Override
    public boolean equals(Object o) {
        try {
            MobileBean mobileBean = (MobileBean) o;
            return this.getTelPhone().equalsIgnoreCase(mobileBean.getTelPhone())
                    && this.getName().equalsIgnoreCase(mobileBean.getName());
        } catch (ClassCastException e) {
            e.printStackTrace();
        }
        return super.equals(o);
    }

    public String getName() {
        return name;
    }

    /**
     * Returns the raw field, unlike AppBean's getters, so it may be null.
     */
    public String getTelPhone() {
        return telPhone;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setTelPhone(String telPhone) {
        this.telPhone = telPhone;
    }
}
