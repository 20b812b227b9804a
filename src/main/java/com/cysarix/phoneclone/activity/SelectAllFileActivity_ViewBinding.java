/*
 * Connects SelectAllFileActivity's @BindView fields and @OnClick methods to its layout. The
 * constructor first lets the base class bind its own views. It then looks up each view id in
 * source, casts it and assigns it to the matching field on target. Finally it attaches a
 * debouncing click listener to tv_sub and to each of the six fl_ containers, and each listener
 * calls the activity method of the same name.
 */
package com.cysarix.phoneclone.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cysarix.phoneclone.R;
import com.cysarix.phoneclone.base.BaseActivity_ViewBinding;

public class SelectAllFileActivity_ViewBinding extends BaseActivity_ViewBinding {
    private SelectAllFileActivity target;

    /**
     * The clickable views are kept alongside target, one field per view that received a listener.
     */
    private View tvSubView;
    private View flPicView;
    private View flVideoView;
    private View flDocView;
    private View flAppView;
    private View flMobileView;
    private View flMusicView;

    @UiThread
    public SelectAllFileActivity_ViewBinding(SelectAllFileActivity target, View source) {
        // The base binding runs first, so its fields are set before this class binds its own.
        super(target, source);

        this.target = target;

        // findRequiredViewAsType fails if the id is absent or the view has another type; the
        // quoted text names the field in the error message.
        target.tv_pic = Utils.findRequiredViewAsType(source, R.id.tv_pic, "field 'tv_pic'", TextView.class);
        target.tv_video = Utils.findRequiredViewAsType(source, R.id.tv_video, "field 'tv_video'", TextView.class);
        target.tv_doc = Utils.findRequiredViewAsType(source, R.id.tv_doc, "field 'tv_doc'", TextView.class);
        target.tv_app = Utils.findRequiredViewAsType(source, R.id.tv_app, "field 'tv_app'", TextView.class);
        target.tv_mobile = Utils.findRequiredViewAsType(source, R.id.tv_mobile, "field 'tv_mobile'", TextView.class);
        target.tv_music = Utils.findRequiredViewAsType(source, R.id.tv_music, "field 'tv_music'", TextView.class);
        target.iv_check_pic = Utils.findRequiredViewAsType(source, R.id.iv_check_pic, "field 'iv_check_pic'", ImageView.class);
        target.iv_check_video = Utils.findRequiredViewAsType(source, R.id.iv_check_video, "field 'iv_check_video'", ImageView.class);
        target.iv_check_doc = Utils.findRequiredViewAsType(source, R.id.iv_check_doc, "field 'iv_check_doc'", ImageView.class);
        target.iv_check_app = Utils.findRequiredViewAsType(source, R.id.iv_check_app, "field 'iv_check_app'", ImageView.class);
        target.iv_check_mobile = Utils.findRequiredViewAsType(source, R.id.iv_check_mobile, "field 'iv_check_mobile'", ImageView.class);
        target.iv_check_music = Utils.findRequiredViewAsType(source, R.id.iv_check_music, "field 'iv_check_music'", ImageView.class);
        target.tv_all_size = Utils.findRequiredViewAsType(source, R.id.tv_all_size, "field 'tv_all_size'", TextView.class);
        target.tv_all_time = Utils.findRequiredViewAsType(source, R.id.tv_all_time, "field 'tv_all_time'", TextView.class);
        View view;
        // tv_sub is both a field and a click target, so it is looked up once, cast for the field,
        // and then given its listener.
        view = Utils.findRequiredView(source, R.id.tv_sub, "field 'tv_sub' and method 'sub'");
        target.tv_sub = Utils.castView(view, R.id.tv_sub, "field 'tv_sub'", TextView.class);
        tvSubView = view;
        // DebouncingOnClickListener ignores taps arriving in quick succession, so a double tap
        // does not run sub() twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.sub();
            }
        });
        target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressBar.class);
        // The fl_ containers are only click targets, so they are found without a cast or field
        // assignment, and each forwards to its handler.
        view = Utils.findRequiredView(source, R.id.fl_pic, "method 'pic'");
        flPicView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.pic();
            }
        });
        view = Utils.findRequiredView(source, R.id.fl_video, "method 'video'");
        flVideoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.video();
            }
        });
        view = Utils.findRequiredView(source, R.id.fl_doc, "method 'doc'");
        flDocView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.doc();
            }
        });
        view = Utils.findRequiredView(source, R.id.fl_app, "method 'app'");
        flAppView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.app();
            }
        });
        view = Utils.findRequiredView(source, R.id.fl_mobile, "method 'mobile'");
        flMobileView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.mobile();
            }
        });
        view = Utils.findRequiredView(source, R.id.fl_music, "method 'music'");
        flMusicView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.music();
            }
        });
    }
}
