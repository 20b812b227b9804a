/*
 * Public-field record of a file's size, date, name, path and selection flag, compared by path.
 */
package com.cysarix.phoneclone.bean;

public class FileBean {


    public long size;
    public long date;
    public String name;
    public String path;
    public boolean isCheck;


    public FileBean(String path, String name) {
        this.path = path;
        this.name = name;
    }

    public FileBean() {

    }

    /**
     * Paths compare ignoring case; an argument that is not a FileBean prints the cast failure and
     * falls back to identity.
     */
    @Override
    public boolean equals(Object o) {
        try {
            FileBean fileBean = (FileBean) o;
            return this.path.equalsIgnoreCase(fileBean.path);
        } catch (ClassCastException e) {
            e.printStackTrace();
        }
        return super.equals(o);
    }
}
