/*
 * Base dialog that a subclass configures through hooks for layout, size, dim level and setup. The
 * constructor stops it from being cancelled by an outside touch or the back key. onCreate sets the
 * layout, binds views, styles the window and calls init last. dismiss first tries to hide the soft
 * keyboard. A DialogCallBack set by the caller lets the subclass report a path string back.
 */
package com.cysarix.phoneclone.base;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.NonNull;

import butterknife.ButterKnife;

import com.cysarix.phoneclone.R;

public abstract class BaseDialog extends Dialog {

    public BaseDialog(@NonNull Context context) {
        super(context);
        setCanceledOnTouchOutside(false);
        setCancelable(false);
    }

    protected DialogCallBack dialogCallBack;

    public abstract int getLayoutId();

    public abstract void init();

    public abstract int getWidth();

    public abstract int getHeight();

    public float getDimAmount() {
        return 0.4f;
    }

    @Override
    public void dismiss() {
        hideKeyboard();
        super.dismiss();
    }

    /**
     * peekDecorView returns null when the window's decor has not been created yet, for example on
     * dismiss before show; then there is no keyboard to hide.
     */
    public void hideKeyboard() {
        View v = getWindow().peekDecorView();
        if (v != null) {
            InputMethodManager imm = (InputMethodManager)getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }

    public void setDialogCallBack(DialogCallBack dialogCallBack) {
        this.dialogCallBack = dialogCallBack;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());

        ButterKnife.bind(this);

        Window window = getWindow();

        window.setBackgroundDrawableResource(R.drawable.dialog_bg);

        window.setGravity(Gravity.CENTER);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        WindowManager.LayoutParams wlp = window.getAttributes();
        // A width or height of 0 keeps the window default. For example, getHeight returning 0
        // leaves the height untouched while a nonzero width still applies.
        if (getWidth() != 0) wlp.width = getWidth();
        if (getHeight() != 0) wlp.height = getHeight();
        wlp.dimAmount = getDimAmount();

        init();
    }

    public interface DialogCallBack {
        public void onResult(String path);
    }
}
