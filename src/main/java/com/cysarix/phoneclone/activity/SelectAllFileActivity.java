/*
 * Summarises what the user has chosen to send in six categories (pictures, videos, documents,
 * apps, mobile, music). The lists live in CommonDataCacheUtils, and each fl_ area opens the screen
 * for its category. On every resume the lists are reloaded on a worker thread, the totals are
 * computed, and the check marks, counts and Send button are updated on the main thread. A tap on
 * Send may first go through JiliFactory, depending on a cached flag. It then needs Wi-Fi, stores
 * the totals in the cache and moves on to ShowCodeActivity. Going back instead clears every cached
 * list and total.
 */
package com.cysarix.phoneclone.activity;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.cysarix.phoneclone.R;
import com.cysarix.phoneclone.base.BaseActivity;
import com.cysarix.phoneclone.bean.AppBean;
import com.cysarix.phoneclone.bean.FileBean;
import com.cysarix.phoneclone.bean.Image;
import com.cysarix.phoneclone.bean.MobileBean;
import com.cysarix.phoneclone.bean.Video;
import com.cysarix.phoneclone.dialog.ToastDialog;
import com.cysarix.phoneclone.util.ChaPinFactory;
import com.cysarix.phoneclone.util.CommonDataCacheUtils;
import com.cysarix.phoneclone.util.DataCleanManager;
import com.cysarix.phoneclone.util.JiliFactory;
import com.cysarix.phoneclone.util.ToastUtils;
import com.cysarix.phoneclone.util.Utils;

import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * Implements PermissionCallbacks so the results that EasyPermissions forwards from
 * onRequestPermissionsResult arrive in onPermissionsGranted and onPermissionsDenied.
 */
public class SelectAllFileActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks {
    @BindView(R.id.tv_pic)
    TextView tv_pic;
    @BindView(R.id.tv_video)
    TextView tv_video;
    @BindView(R.id.tv_doc)
    TextView tv_doc;
    @BindView(R.id.tv_app)
    TextView tv_app;
    @BindView(R.id.tv_mobile)
    TextView tv_mobile;
    @BindView(R.id.tv_music)
    TextView tv_music;
    @BindView(R.id.iv_check_pic)
    ImageView iv_check_pic;
    @BindView(R.id.iv_check_video)
    ImageView iv_check_video;
    @BindView(R.id.iv_check_doc)
    ImageView iv_check_doc;
    @BindView(R.id.iv_check_app)
    ImageView iv_check_app;
    @BindView(R.id.iv_check_mobile)
    ImageView iv_check_mobile;
    @BindView(R.id.iv_check_music)
    ImageView iv_check_music;
    @BindView(R.id.tv_all_size)
    TextView tv_all_size;
    @BindView(R.id.tv_all_time)
    TextView tv_all_time;
    @BindView(R.id.tv_sub)
    TextView tv_sub;
    /**
     * Snapshots of the cached selections taken by refreshSelections; each is null when the cache
     * holds no list for that category. They are written on a worker thread and read in the
     * runnable that refreshSelections posts to the main thread.
     */
    List<FileBean> selectDocList;
    List<FileBean> selectMusicList;
    List<Image> selectImageList;
    List<Video> selectVideoList;
    List<AppBean> selectAppList;
    List<MobileBean> selectMobileList;
    /**
     * allSize is the summed byte size, allTime the estimated transfer time in milliseconds and
     * allCount the number of selected items; refreshSelections sets them and checkWifiAndShowCode
     * copies them into the cache.
     */
    long allSize, allTime, allCount;
    @BindView(R.id.progress)
    ProgressBar progress;
    private ToastDialog toastDialog;
    private JiliFactory mJiliFactory;

    //插屏广告
    private ChaPinFactory mCreateAdChaPinFactory;

    @Override
    public void init() {
        initChaPinAd();
    }

    public final void initChaPinAd() {
        // The flag defaults to false, so without it mMCreateAdChaPinFactory stays null, which
        // onDestroy allows for.
        if (CommonDataCacheUtils.getBoolean("ProcessPageWindowB_bool", false)) {
            mCreateAdChaPinFactory = new ChaPinFactory(this, 1);
        }
    }

    @Override
    public void onBackPressed() {
        // Leaving by Back resets the totals and drops every selection, so the next visit starts
        // with nothing chosen; this runs before super finishes the activity.
        CommonDataCacheUtils.setAllCount(0l);
        CommonDataCacheUtils.setAllSize(0l);
        CommonDataCacheUtils.setAllTime(0l);
        CommonDataCacheUtils.setSelectImageList(null);
        CommonDataCacheUtils.setSelectVideoList(null);
        CommonDataCacheUtils.setSelectDocList(null);
        CommonDataCacheUtils.setSelectAppList(null);
        CommonDataCacheUtils.setSelectMobileList(null);
        CommonDataCacheUtils.setSelectMusicList(null);
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Either factory may never have been created (flag off, or Send never tapped), hence the
        // null checks.
        if (mCreateAdChaPinFactory != null) {
            mCreateAdChaPinFactory.destroy();
        }
        if (mJiliFactory != null) {
            mJiliFactory.destroy();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forward results to EasyPermissions
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> list) {
        // Request codes 0 to 5 map to the picture, video, document, app, mobile and audio screens,
        // the same targets as the fl_ click handlers below; any other code does nothing.
        if (requestCode == 0) {
            Intent intent = new Intent(getActivity(), PicSelectActivity.class);
            getActivity().startActivity(intent);
        } else if (requestCode == 1) {
            Intent intent = new Intent(getActivity(), VideoSelectActivity.class);
            getActivity().startActivity(intent);
        } else if (requestCode == 2) {
            Intent intent = new Intent(getActivity(), FileSelectActivity.class);
            getActivity().startActivity(intent);

        } else if (requestCode == 3) {
            Intent intent = new Intent(getActivity(), AppSelectActivity.class);
            getActivity().startActivity(intent);
        } else if (requestCode == 4) {
            Intent intent = new Intent(getActivity(), MobileSelectActivity.class);
            getActivity().startActivity(intent);
        } else if (requestCode == 5) {
            Intent intent = new Intent(getActivity(), AudioSelectActivity.class);
            getActivity().startActivity(intent);
        }
    }


    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> list) {
        // Every denial shows the same toast whatever the request code, and no screen is opened.
        ToastUtils.show("请同意相关权限，否则功能无法使用");
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so returning from a category screen shows whatever the cache holds
        // by then.
        refreshSelections();

    }

    public final void checkWifiAndShowCode() {
        // Without Wi-Fi only a toast appears; the totals are not stored and the screen stays open.
        if (!Utils.isWifiConnected(getActivity())) {
            ToastUtils.show("您没有连接WIFI网络");
        } else {
            // Only the totals are written here; the selection lists stay in the cache. finish()
            // removes this screen, so Back from ShowCodeActivity does not return to it.
            CommonDataCacheUtils.setAllCount(allCount);
            CommonDataCacheUtils.setAllSize(allSize);
            CommonDataCacheUtils.setAllTime(allTime);
            Intent intent = new Intent(getActivity(), ShowCodeActivity.class);
            startActivity(intent);
            finish();
        }
    }


    @OnClick(R.id.tv_sub)
    public void sub() {

        // With the flag set, the Wi-Fi check is deferred to JiliFactory's onClosed callback;
        // otherwise it runs at once.
        if (CommonDataCacheUtils.getBoolean("FilePageRewardA_bool", false)) {
            initJiliAd();
        } else {
            checkWifiAndShowCode();
        }
    }

    public final void initJiliAd() {
        // Each tap on Send creates a new factory; the one from an earlier tap is released first.
        if (mJiliFactory != null) {
            mJiliFactory.destroy();
        }
        mJiliFactory = new JiliFactory(this, 0, new JiliFactory.JiLiAdCallBack() {
            @Override
            public void onClosed() {
                // This callback is the only path from the JiliFactory route to ShowCodeActivity.
                checkWifiAndShowCode();
            }

            @Override
            public void onLoadComplete() {
                // toastDialog may be null, in which case nothing is dismissed.
                if (toastDialog != null) {
                    toastDialog.dismiss();
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_select_all_file;
    }


    /**
     * Each fl_ tap opens its category screen directly, with no permission check on this path.
     */
    @OnClick(R.id.fl_pic)
    public void pic() {
        Intent intent = new Intent(getActivity(), PicSelectActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.fl_video)
    public void video() {
        Intent intent = new Intent(getActivity(), VideoSelectActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.fl_music)
    public void music() {
        Intent intent = new Intent(getActivity(), AudioSelectActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.fl_doc)

    public void doc() {
        Intent intent = new Intent(getActivity(), FileSelectActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.fl_app)
    public void app() {
        Intent intent = new Intent(getActivity(), AppSelectActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.fl_mobile)
    public void mobile() {
        Intent intent = new Intent(getActivity(), MobileSelectActivity.class);
        startActivity(intent);
    }


    /**
     * Adds the sizes of the picture, video, document, app and music lists, treating null as zero;
     * mobile entries are not counted. Example: 3 images and 2 videos with the other lists null
     * gives 5.
     */
    public final int countSelectedItems() {
        int allCount = 0;
        if (selectImageList != null) {
            allCount = allCount + selectImageList.size();
        }
        if (selectVideoList != null) {
            allCount = allCount + selectVideoList.size();
        }
        if (selectDocList != null) {
            allCount = allCount + selectDocList.size();
        }
        if (selectAppList != null) {
            allCount = allCount + selectAppList.size();
        }
        if (selectMusicList != null) {
            allCount = allCount + selectMusicList.size();
        }

        return allCount;
    }

    /**
     * Sums item sizes over the same five lists, apps through getSize() and the rest through the
     * size field; the mobile list adds nothing. Example: images of 1,000 and 2,500 bytes give
     * 3,500.
     */
    public final long computeTotalSize() {
        long tempAllSize = 0;
        if (selectImageList != null) {
            for (int i = 0; i < selectImageList.size(); i++) {
                tempAllSize += selectImageList.get(i).size;
            }
        }
        if (selectVideoList != null) {
            for (int i = 0; i < selectVideoList.size(); i++) {
                tempAllSize += selectVideoList.get(i).size;
            }
        }
        if (selectDocList != null) {
            for (int i = 0; i < selectDocList.size(); i++) {
                tempAllSize += selectDocList.get(i).size;
            }
        }
        if (selectAppList != null) {
            for (int i = 0; i < selectAppList.size(); i++) {
                tempAllSize += selectAppList.get(i).getSize();
            }
        }
        if (selectMusicList != null) {
            for (int i = 0; i < selectMusicList.size(); i++) {
                tempAllSize += selectMusicList.get(i).size;
            }
        }


        return tempAllSize;
    }

    public final void refreshSelections() {
        // Each call starts a new thread, so the cache reads and the size loops stay off the main
        // thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                selectImageList = CommonDataCacheUtils.getSelectImageList();
                selectVideoList = CommonDataCacheUtils.getSelectVideoList();
                selectDocList = CommonDataCacheUtils.getSelectDocList();
                selectAppList = CommonDataCacheUtils.getSelectAppList();
                selectMobileList = CommonDataCacheUtils.getSelectMobileList();
                selectMusicList = CommonDataCacheUtils.getSelectMusicList();

                // The size feeds the time estimate. For example, 150,000,000 bytes gives 1000 *
                // 150,000,000 / 30,000,000 = 5,000 ms. Multiplying by 1000 before dividing keeps
                // the truncation under a millisecond: 20,000,000 bytes gives 666.
                allSize = computeTotalSize();
                // estimated transfer time, assuming 30,000,000 bytes per second
                allTime = 1000 * allSize / (30 * 1000 * 1000);
                allCount = countSelectedItems();
                // Posting through tv_pic runs the view updates on the main thread, after the
                // fields above have been assigned.
                tv_pic.post(new Runnable() {
                    @Override
                    public void run() {
                        // Each category follows the same pattern. A non-empty list shows the
                        // checked icon and "selected/total", with the total read from its
                        // "*_all_count" key (default 0), so 3 of 120 shows "3/120". A null or
                        // empty list shows the oval and blank text.
                        if (selectImageList != null && selectImageList.size() > 0) {
                            iv_check_pic.setImageResource(R.drawable.checked);
                            tv_pic.setText(selectImageList.size() + "/" + CommonDataCacheUtils.getInt("pic_all_count", 0));
                        } else {
                            iv_check_pic.setImageResource(R.drawable.oval);
                            tv_pic.setText("");
                        }
                        if (selectVideoList != null && selectVideoList.size() > 0) {
                            iv_check_video.setImageResource(R.drawable.checked);
                            tv_video.setText(selectVideoList.size() + "/" + CommonDataCacheUtils.getInt("video_all_count", 0));
                        } else {
                            iv_check_video.setImageResource(R.drawable.oval);
                            tv_video.setText("");
                        }
                        if (selectDocList != null && selectDocList.size() > 0) {
                            iv_check_doc.setImageResource(R.drawable.checked);
                            tv_doc.setText(selectDocList.size() + "/" + CommonDataCacheUtils.getInt("doc_all_count", 0));
                        } else {
                            iv_check_doc.setImageResource(R.drawable.oval);
                            tv_doc.setText("");
                        }
                        if (selectAppList != null && selectAppList.size() > 0) {
                            iv_check_app.setImageResource(R.drawable.checked);
                            tv_app.setText(selectAppList.size() + "/" + CommonDataCacheUtils.getInt("app_all_count", 0));
                        } else {
                            iv_check_app.setImageResource(R.drawable.oval);
                            tv_app.setText("");
                        }
                        if (selectMobileList != null && selectMobileList.size() > 0) {
                            iv_check_mobile.setImageResource(R.drawable.checked);
                            tv_mobile.setText(selectMobileList.size() + "/" + CommonDataCacheUtils.getInt("mobile_all_count", 0));
                        } else {
                            iv_check_mobile.setImageResource(R.drawable.oval);
                            tv_mobile.setText("");
                        }
                        if (selectMusicList != null && selectMusicList.size() > 0) {
                            iv_check_music.setImageResource(R.drawable.checked);
                            tv_music.setText(selectMusicList.size() + "/" + CommonDataCacheUtils.getInt("music_all_count", 0));
                        } else {
                            iv_check_music.setImageResource(R.drawable.oval);
                            tv_music.setText("");
                        }

                        tv_all_time.setText(Utils.formatDuration(allTime));
                        tv_all_size.setText(DataCleanManager.formatSize(allSize));
                        // Send is disabled only when there are no bytes and no mobile entries.
                        // Mobile selections contribute no size, so they are checked separately to
                        // keep the button usable.
                        if (allSize == 0 && (selectMobileList == null || selectMobileList.size() == 0)) {
                            tv_sub.setBackgroundResource(R.drawable.send_file_button_off);
                            tv_sub.setEnabled(false);
                        } else {
                            tv_sub.setBackgroundResource(R.drawable.send_file_button_on);
                            tv_sub.setEnabled(true);
                        }
                    }
                });
            }
        }).start();

    }

}
