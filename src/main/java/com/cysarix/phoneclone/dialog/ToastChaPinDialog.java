/*
 * Dialog with a progress bar and no dimming that cannot be cancelled by the user and closes itself
 * six seconds after init.
 */
package com.cysarix.phoneclone.dialog;

import android.content.Context;
import android.widget.ProgressBar;

import com.cysarix.phoneclone.R;
import com.cysarix.phoneclone.base.BaseDialog;

public class ToastChaPinDialog extends BaseDialog {
    ProgressBar progress;

    public ToastChaPinDialog(Context context) {
        super(context);
        // Back presses and outside taps are ignored, so only the timer or a direct dismiss call
        // closes it.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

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
        return R.layout.dialog_toast_chapin_dialog;
    }

    @Override
    public void init() {
        progress = findViewById(R.id.progress);
        progress.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Skips the dismiss when the dialog was already closed before the delay elapsed.
                if (isShowing())
                    ToastChaPinDialog.this.dismiss();
            }
        }, 6000);
    }



}
