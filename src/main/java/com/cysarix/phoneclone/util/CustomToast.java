/*
 * Shows a toast built from the layout_toast view with the given text, at the bottom centre and
 * raised by one ninth of the screen height; showLongToast is the long-duration shortcut.
 */
package com.cysarix.phoneclone.util;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.cysarix.phoneclone.MyApplication;
import com.cysarix.phoneclone.R;

public class CustomToast {

    /**
     * Inflates with a null parent and the application context, so no Activity is needed; with a
     * screen height of 1800 px the toast sits 200 px above the bottom edge.
     */
    public static void showToast(boolean isShortToast, String str){
        LayoutInflater inflater = LayoutInflater.from(MyApplication.getContext());
        View view = inflater.inflate(R.layout.layout_toast,null);
        TextView textView = view.findViewById(R.id.txt_toast);
        textView.setText(str);
        //创建对象Toast
        Toast toast= new Toast(MyApplication.getContext());
        //设置Toast位置
        toast.setGravity(Gravity.BOTTOM|Gravity.CENTER_HORIZONTAL,0,Utils.getScreenHeight()/9);
        //设置Toast的显示时间
        toast.setDuration(isShortToast?Toast.LENGTH_SHORT:Toast.LENGTH_LONG);
        //给Toast填充View视图
        toast.setView(view);
        //显示
        toast.show();
    }

    public static void showLongToast(String str){
        showToast(false,str);
    }
}
