/*
 * Configures a CursorLoader that queries the MediaStore external video table for MPEG and MP4
 * videos only, newest first.
 */
package com.cysarix.phoneclone.pick.filter.loader;

import android.content.Context;
import android.provider.MediaStore;

import androidx.loader.content.CursorLoader;

/**
 * The loader class extends {@link CursorLoader} to load specific videos
 * from {@link MediaStore}.
 */
public class VideoLoader extends CursorLoader {


    /**
     * Columns each cursor row carries, including the file path, bucket id and name, date added and
     * duration.
     */
    private static final String[] VIDEO_PROJECTION = {
            MediaStore.Video.Media._ID,
            MediaStore.Video.Media.TITLE,
            MediaStore.Video.Media.DATA,
            MediaStore.Video.Media.SIZE,
            MediaStore.Video.VideoColumns.BUCKET_ID,
            MediaStore.Video.VideoColumns.BUCKET_DISPLAY_NAME,
            MediaStore.Video.Media.DATE_ADDED,
            MediaStore.Video.Media.DURATION};

    public VideoLoader(Context context) {
        super(context);
        setProjection(VIDEO_PROJECTION);
        setUri(MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
        setSortOrder(MediaStore.Video.Media.DATE_ADDED + " DESC");
        // The two placeholders are filled in order from the selection arguments, so only rows
        // whose mime type exactly equals one of those two strings are returned.
        setSelection("mime_type=? or mime_type=?");
        setSelectionArgs(new String[]{"video/mpeg", "video/mp4"});
    }
}
