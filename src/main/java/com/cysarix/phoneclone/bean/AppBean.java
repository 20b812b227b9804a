/*
 * One app entry with a display name, icon, source url, file name, size and selection flag. Two
 * entries are equal when their urls match ignoring case.
 */
package com.cysarix.phoneclone.bean;

import android.graphics.drawable.Drawable;

public class AppBean {
    private String name;
    /**
     * Marked transient, so Java serialization skips the Drawable and it comes back null after
     * deserialization.
     */
    private transient Drawable icon;
    private String url;
    private String fileName;
    private long size;
    private boolean isCheck;

    /**
     * For example, "/data/A.apk" and "/data/a.apk" compare equal. An argument that is not an
     * AppBean fails the cast, prints the stack trace and falls back to identity. A null url reads
     * as "", so it equals another null or empty url.
     */
    @Override
    public boolean equals(Object o) {
        try {
            AppBean app = (AppBean) o;
            return this.getUrl().equalsIgnoreCase(app.getUrl());
        } catch (ClassCastException e) {
            e.printStackTrace();
        }
        return super.equals(o);
    }

    public String getFileName() {
        return fileName == null ? "" : fileName;
    }

    public Drawable getIcon() {
        return icon;
    }

    public String getName() {
        return name == null ? "" : name;
    }

    public long getSize() {
        return size;
    }

    public String getUrl() {
        return url == null ? "" : url;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setIcon(Drawable icon) {
        this.icon = icon;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
