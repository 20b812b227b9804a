package com.cysarix.phoneclone.bean;

public class Image {

    public long size;
    public String name;
    public String path;
    public boolean isCheck;

    public Image(String path, String name) {
        this.path = path;
        this.name = name;
    }

    /**
     * Equal when paths match ignoring case, as Video does; other types fall back to identity.
     */
    @Override
    public boolean equals(Object o) {
        try {
            Image image = (Image) o;
            return this.path.equalsIgnoreCase(image.path);
        } catch (ClassCastException e) {
            e.printStackTrace();
        }
        return super.equals(o);
    }
}
