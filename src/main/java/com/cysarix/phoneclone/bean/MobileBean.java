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
     * Contacts match only when both phone number and name match ignoring case (null matches
     * null); other types fall back to identity.
     */
    @Override
    public boolean equals(Object o) {
        try {
            MobileBean mobileBean = (MobileBean) o;
            return equalsIgnoreCase(this.getTelPhone(), mobileBean.getTelPhone())
                    && equalsIgnoreCase(this.getName(), mobileBean.getName());
        } catch (ClassCastException e) {
            e.printStackTrace();
        }
        return super.equals(o);
    }

    /**
     * Like String.equalsIgnoreCase, but a null number or name matches only null.
     */
    private static boolean equalsIgnoreCase(String a, String b) {
        return a == null ? b == null : a.equalsIgnoreCase(b);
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
