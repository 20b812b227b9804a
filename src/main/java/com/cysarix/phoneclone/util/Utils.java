/*
 * Static helpers for the app and its activities: screen metrics from a context stored by init,
 * window and status-bar setup, version lookup, network and Wi-Fi queries, and text formatting of
 * durations and dates. Only the screen-size getters depend on init; the other methods take the
 * context or activity they need.
 */
package com.cysarix.phoneclone.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The app's own helpers: screen size, window styling, version, network and Wi-Fi state, formats.
 */
public class Utils {
    /**
     * Holds the application context, which outlives any activity; it stays null until
     * MyApplication.onCreate calls init.
     */
    private static Context sContext;

    /**
     * Keeps the application context for the screen-size getters.
     */
    public static void init(Context context) {
        sContext = context.getApplicationContext();
    }

    public static int getScreenWidth() {
        // Throws a NullPointerException if called before init.
        return sContext.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return sContext.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * 启动页全屏，在 super.onCreate 之前调用
     */
    public static void setupWindow(Activity activity) {
        // Passing the flag as both value and mask turns fullscreen on and leaves the other window
        // flags alone.
        activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /**
     * 页面状态栏：白底深色图标
     */
    public static void initActivity(Activity activity) {
        Window window = activity.getWindow();
        window.setStatusBarColor(Color.WHITE);
        // This replaces all system UI visibility flags with the light-status-bar flag alone.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    public static int getVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            // 0 signals that the package lookup failed.
            return 0;
        }
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        // With no active network the info is null, which gives false.
        return info != null && info.isConnected();
    }

    public static boolean isWifiConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        // Connected mobile data gives false; only an active Wi-Fi network counts.
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    private static WifiInfo getConnectionInfo(Context context) {
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        return wifiManager.getConnectionInfo();
    }

    /**
     * Wi-Fi IPv4 address as a dotted string; the int holds the first part in its lowest byte.
     */
    public static String getLocalIp(Context context) {
        int ip = getConnectionInfo(context).getIpAddress();
        // For example, 0x0100A8C0 yields 192.168.0.1. Masking with 0xFF after each shift also
        // drops the sign bits that >> copies in when the top byte is 128 or more.
        return (ip & 0xFF) + "." + ((ip >> 8) & 0xFF) + "." + ((ip >> 16) & 0xFF) + "." + ((ip >> 24) & 0xFF);
    }

    /**
     * BSSID of the connected Wi-Fi; both phones must report the same one.
     */
    public static String getWifiBssid(Context context) {
        return getConnectionInfo(context).getBSSID();
    }

    /**
     * 毫秒 -> "1小时2分3秒"，不足一秒为 "0秒"
     */
    public static String formatDuration(long ms) {
        // Integer division drops the sub-second remainder, so 1999 ms counts as 1 second.
        long seconds = ms / 1000;
        long hours = seconds / 3600;
        // Minutes are taken within the current hour. For 3605000 ms that gives 1 hour, 0 minutes
        // and 5 seconds, and since minutes are printed whenever hours are, the text is 1小时0分5秒.
        long minutes = seconds % 3600 / 60;
        StringBuilder sb = new StringBuilder();
        if (hours > 0) {
            sb.append(hours).append("小时");
        }
        if (hours > 0 || minutes > 0) {
            sb.append(minutes).append("分");
        }
        sb.append(seconds % 60).append("秒");
        return sb.toString();
    }

    /**
     * MediaStore DATE_ADDED is in seconds.
     */
    public static String formatDate(long seconds) {
        // Multiplying by 1000 gives epoch milliseconds; the text uses the default locale and time
        // zone.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(new Date(seconds * 1000));
    }
}
