/*
 * Toast-style dialog with no dimming that shows an optional message and can close itself after a
 * delay.
 */
package com.cysarix.phoneclone.dialog;

import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;

import com.cysarix.phoneclone.R;
import com.cysarix.phoneclone.base.BaseDialog;

public class ToastDialog extends BaseDialog {
    @BindView(R.id.tv_content)
    TextView tv_content;
    private String content;
    private int time;

    @Override
    public float getDimAmount() {
        return 0;
    }

    @Override
    public int getHeight() {
        return 0;
    }

    @Override
    public int getWidth() {
        return 0;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_toast_dialog;
    }

    protected ToastDialog() {
        super(null);
    }

    @Override
    public void init() {
        // A null or empty message leaves whatever text the layout defines.
        if (!TextUtils.isEmpty(content)) {
            tv_content.setText(content);
        }
        // time is a delay in milliseconds for postDelayed; 0 means no automatic dismiss, so the
        // dialog stays until it is closed elsewhere.
        if (time != 0) {
            tv_content.postDelayed(new Runnable() {
                @Override
                public void run() {
                    ToastDialog.this.dismiss();
                }
            }, time);
        }
    }
}
