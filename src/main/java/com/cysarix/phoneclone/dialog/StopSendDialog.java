/*
 * Confirmation dialog with OK and cancel buttons. OK notifies the inherited dialogCallBack with an
 * empty string and dismisses; cancel only dismisses. Callers therefore learn of a confirmation
 * only through the callback.
 */
package com.cysarix.phoneclone.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.cysarix.phoneclone.R;
import com.cysarix.phoneclone.base.BaseDialog;

public class StopSendDialog extends BaseDialog {
    @BindView(R.id.tv_cancal)
    TextView tv_cancal;
    @BindView(R.id.tv_ok)
    TextView tv_ok;

    public StopSendDialog(Context context) {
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
        return R.layout.dialog_stop_send;
    }

    @Override
    public void init() {
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The callback is optional; without one, OK simply dismisses, just like cancel.
                if (dialogCallBack != null) {
                    // The string carries no data; only the call itself signals confirmation.
                    dialogCallBack.onResult("");
                }
                StopSendDialog.this.dismiss();
            }
        });
        tv_cancal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                StopSendDialog.this.dismiss();
            }
        });
    }
}
