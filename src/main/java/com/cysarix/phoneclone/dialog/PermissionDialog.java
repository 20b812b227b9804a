/*
 * Centered dialog that shows a title and a message with confirm and cancel buttons, both reported
 * through PermissionDialogCallback. Title and content are kept from the constructor and only
 * copied into the views in init. Confirm passes the dialog itself to onConfirm and leaves it open,
 * so the callback decides whether to dismiss. Cancel calls onCancel and then dismisses. onCreate
 * adjusts the window after super.onCreate: background, soft-input resizing, optional size and dim.
 */
package com.cysarix.phoneclone.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;

import com.cysarix.phoneclone.R;
import com.cysarix.phoneclone.base.BaseDialog;

public class PermissionDialog extends BaseDialog {
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_content)
    TextView tv_content;
    @BindView(R.id.tv_ok)
    TextView tv_ok;
    @BindView(R.id.tv_cancal)
    TextView tv_cancal;
    private String title, content;

    private PermissionDialogCallback permissionDialogCallback;

    /**
     * permissionDialogCallback must not be null, because the button listeners call it directly.
     */
    public PermissionDialog(Context context, String title, String content, PermissionDialogCallback permissionDialogCallback) {
        super(context);
        this.content = content;
        this.title = title;
        this.permissionDialogCallback = permissionDialogCallback;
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
        return R.layout.dialog_permission;
    }

    @Override
    public void init() {
        tv_title.setText(title);
        tv_content.setText(content);
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // No dismiss here; the receiver gets the dialog so it can close it after acting on
                // the confirmation.
                permissionDialogCallback.onConfirm(PermissionDialog.this);
            }
        });
        tv_cancal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                permissionDialogCallback.onCancel();
                // onCancel runs before dismiss, so the callback sees the dialog still showing.
                PermissionDialog.this.dismiss();
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Window window = getWindow();
        window.setBackgroundDrawableResource(R.drawable.dialog_bg);
        window.setGravity(Gravity.CENTER);

        // Lets the window resize when a soft keyboard appears.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        WindowManager.LayoutParams wl = window.getAttributes();
        // Zero means keep the window's current size; both getters return 0 in this class, so
        // neither branch runs here.
        if (getWidth() != 0)
            wl.width = getWidth();
        if (getHeight() != 0)
            wl.height = getHeight();
        wl.dimAmount = getDimAmount();
        //调整窗口显示位置的
        wl.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
    }

    public interface PermissionDialogCallback {
        void onConfirm(Dialog dialog);

        void onCancel();
    }
}
