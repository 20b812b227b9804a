/*
 * Dialog that shows one image from the dialog_down_app layout and can be closed with the back
 * button or by tapping outside it.
 */
package com.cysarix.phoneclone.dialog;

import android.content.Context;
import android.widget.ImageView;

import butterknife.BindView;

import com.cysarix.phoneclone.R;
import com.cysarix.phoneclone.base.BaseDialog;

public class DownAppDialog extends BaseDialog {
    @BindView(R.id.iv_download)
    ImageView iv_download;

    public DownAppDialog(Context context) {
        super(context);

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
        return R.layout.dialog_down_app;
    }

    @Override
    public void init() {
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        // Replaces whatever image the layout itself declares for this view.
        iv_download.setImageResource(R.drawable.saren_vivo);
    }
}
