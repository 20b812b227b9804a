package com.cysarix.phoneclone.util;

import android.os.Handler;
import android.os.Looper;

public class ToastUtils {

    /**
     * Shows through CustomToast on the main thread; a call from a worker thread is posted there.
     */
    public static void show(final CharSequence text) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            CustomToast.showToast(true, String.valueOf(text));
        } else {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    CustomToast.showToast(true, String.valueOf(text));
                }
            });
        }
    }
}
