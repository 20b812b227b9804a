/*
 * Message dialog that shows the text passed to its constructor and closes when OK is tapped.
 */
package com.cysarix.phoneclone.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.cysarix.phoneclone.R;
import com.cysarix.phoneclone.base.BaseDialog;

public class TextDialog extends BaseDialog {
    @BindView(R.id.tv_content)
    TextView tv_content;
    @BindView(R.id.tv_ok)
    TextView tv_ok;
    private String content;

    public TextDialog(Context context, String content) {
        super(context);
        // Only stored here; the text reaches the screen when init copies it into tv_content.
        this.content = content;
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
        return R.layout.dialog_text;
    }

    @Override
    public void init() {
        tv_content.setText(content);
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismissing is the only effect; no result is reported to any callback.
                TextDialog.this.dismiss();
            }
        });
    }

}
