/*
 * Public-field record of a video's size, name, path and selection flag.
 */
package com.cysarix.phoneclone.bean;

public class Video {

    public long size;
    public String name;
    public String path;
    public boolean isCheck;

    public Video(String path, String name) {
        this.path = path;
        this.name = name;
    }

    public Video() {

    }

    /**
     * Equal when the paths match ignoring case; other types fall back to identity after the cast
     * failure is printed.
     */
    @Override
    public boolean equals(Object o) {
        try {
            Video video = (Video) o;
            return this.path.equalsIgnoreCase(video.path);
        } catch (ClassCastException e) {
            e.printStackTrace();
        }
        return super.equals(o);
    }
}
