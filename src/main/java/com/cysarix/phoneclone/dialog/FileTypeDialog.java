/*
 * Full-width dialog anchored to the bottom of the screen that lets the user pick one of six file
 * categories. Each option's click handler passes a fixed integer code to the FileTypeCallback
 * given at construction and then dismisses, so each click delivers one choice. The close button
 * dismisses without calling back. Window styling is applied in onCreate, after super.onCreate has
 * run.
 */
package com.cysarix.phoneclone.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;

import butterknife.OnClick;

import com.cysarix.phoneclone.R;
import com.cysarix.phoneclone.base.BaseDialog;
import com.cysarix.phoneclone.util.Utils;

public class FileTypeDialog extends BaseDialog {
    private FileTypeCallback fileTypeCallback;

    public FileTypeDialog(Context context, FileTypeCallback fileTypeCallback) {
        super(context);
        // Stored without a null check; every option handler calls it directly, so passing null
        // makes any option click throw.
        this.fileTypeCallback = fileTypeCallback;
    }

    @Override
    public int getHeight() {
        return 0;
    }

    @Override
    public int getWidth() {
        return 0;
    }

    @OnClick(R.id.iv_close)
    public void close() {
        dismiss();
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_file_type;
    }

    @Override
    public void init() {

    }

    /**
     * Type codes: 0 photo, 1 video, 2 doc, 3 app, 4 mobile, 5 music. MainActivity.onTypeSelected
     * maps these numbers to screens, so renumbering changes their meaning.
     */
    @OnClick(R.id.fl_pic)
    public void pic() {
        //照片
        fileTypeCallback.onTypeSelected(0);
        // Dismiss comes after the callback, so the callback runs while the dialog is still
        // showing.
        dismiss();
    }

    @OnClick(R.id.fl_video)
    public void video() {
        //视频
        fileTypeCallback.onTypeSelected(1);
        dismiss();
    }

    @OnClick(R.id.fl_doc)
    public void doc() {
        fileTypeCallback.onTypeSelected(2);
        dismiss();
    }

    @OnClick(R.id.fl_app)
    public void app() {
        fileTypeCallback.onTypeSelected(3);
        dismiss();
    }

    @OnClick(R.id.fl_mobile)
    public void mobile() {
        fileTypeCallback.onTypeSelected(4);
        dismiss();
    }

    @OnClick(R.id.fl_music)
    public void music() {
        fileTypeCallback.onTypeSelected(5);
        dismiss();
    }

    public interface FileTypeCallback {
        void onTypeSelected(int type);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        window.setWindowAnimations(R.style.dialog_menu_animStyle);
        window.setBackgroundDrawableResource(R.drawable.dialog_bg);
        window.setGravity(Gravity.BOTTOM);
        // Sets the layout width to the screen width so the sheet spans the display edge to edge.
        window.getAttributes().width = Utils.getScreenWidth();
        setCancelable(true);
        setCanceledOnTouchOutside(true);
    }
}
