/*
 * Static store shared across screens, in two tiers. Typed getters and setters work over one
 * private SharedPreferences file that holds flags, ad configuration and the device id. Plain
 * static fields hold the current transfer selection and its totals. Preference reads go through
 * MyApplication's context on every call, so they work only after its onCreate, while the static
 * fields are lost when the process ends.
 */
package com.cysarix.phoneclone.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.cysarix.phoneclone.MyApplication;
import com.cysarix.phoneclone.bean.AppBean;
import com.cysarix.phoneclone.bean.FileBean;
import com.cysarix.phoneclone.bean.Image;
import com.cysarix.phoneclone.bean.MobileBean;
import com.cysarix.phoneclone.bean.Video;

import java.util.List;

/**
 * Settings and flags are kept in SharedPreferences, so they survive a restart. The transfer
 * selection and its totals are kept in memory for the current run only.
 */
public class CommonDataCacheUtils {
    /**
     * The keys of AdUnitUtils and HuichuanEventUtils all live in this one file, so key names must
     * not collide.
     */
    private static final String SP_NAME = "common_data_cache";

    //本次传输选择的文件
    private static List<Image> selectImageList;
    /**
     * Each list is held by reference as passed in. Getters return null until the matching setter
     * runs, and later changes the caller makes to a list show through.
     */
    private static List<Video> selectVideoList;
    private static List<FileBean> selectDocList;
    private static List<FileBean> selectMusicList;
    private static List<AppBean> selectAppList;
    private static List<MobileBean> selectMobileList;
    //文件数量、总大小（字节）、预计用时（毫秒）
    private static long allCount, allSize, allTime;

    private static SharedPreferences sp() {
        // The preferences object is fetched on every call rather than cached, so a null context
        // before MyApplication.onCreate throws here.
        return MyApplication.getContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    public static boolean getBoolean(String key, boolean def) {
        return sp().getBoolean(key, def);
    }

    public static void putBoolean(String key, boolean value) {
        // apply updates the in-memory values at once and writes to disk in the background, so a
        // get right after a put already sees the new value.
        sp().edit().putBoolean(key, value).apply();
    }

    public static int getInt(String key, int def) {
        return sp().getInt(key, def);
    }

    public static void putInt(String key, int value) {
        sp().edit().putInt(key, value).apply();
    }

    public static String getString(String key, String def) {
        return sp().getString(key, def);
    }

    public static void putString(String key, String value) {
        sp().edit().putString(key, value).apply();
    }

    public static List<Image> getSelectImageList() {
        return selectImageList;
    }

    public static void setSelectImageList(List<Image> list) {
        selectImageList = list;
    }

    public static List<Video> getSelectVideoList() {
        return selectVideoList;
    }

    public static void setSelectVideoList(List<Video> list) {
        selectVideoList = list;
    }

    public static List<FileBean> getSelectDocList() {
        return selectDocList;
    }

    public static void setSelectDocList(List<FileBean> list) {
        selectDocList = list;
    }

    public static List<FileBean> getSelectMusicList() {
        return selectMusicList;
    }

    public static void setSelectMusicList(List<FileBean> list) {
        selectMusicList = list;
    }

    public static List<AppBean> getSelectAppList() {
        return selectAppList;
    }

    public static void setSelectAppList(List<AppBean> list) {
        selectAppList = list;
    }

    public static List<MobileBean> getSelectMobileList() {
        return selectMobileList;
    }

    public static void setSelectMobileList(List<MobileBean> list) {
        selectMobileList = list;
    }

    /**
     * Count, size and time are 0 until set, and nothing resets them, so a new transfer has to set
     * all three.
     */
    public static long getAllFileCount() {
        return allCount;
    }

    public static void setAllCount(long count) {
        allCount = count;
    }

    public static long getAllSize() {
        return allSize;
    }

    public static void setAllSize(long size) {
        allSize = size;
    }

    public static long getAllTime() {
        return allTime;
    }

    public static void setAllTime(long time) {
        allTime = time;
    }
}
