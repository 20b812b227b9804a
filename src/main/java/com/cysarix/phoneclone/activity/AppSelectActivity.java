/*
 * Lets the user pick installed apps whose APK files are to be sent, showing them in a four-column
 * grid and saving the picks to CommonDataCacheUtils. loadApps queries launcher activities on a
 * background thread and builds one AppBean per entry under /data/app/. It checks the beans already
 * in the stored selection, then posts back to the main thread to fill the adapter and set the
 * labels. The select-all label and the "确定（checked/total）" counter are kept in step by loadApps,
 * allSelect and the adapter's onFileSelected callback. Both confirm and back leave through
 * onBackPressed, which brings SelectAllFileActivity to the front.
 */
package com.cysarix.phoneclone.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Rect;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cysarix.phoneclone.R;
import com.cysarix.phoneclone.adapter.AppListAdapter;
import com.cysarix.phoneclone.base.BaseActivity;
import com.cysarix.phoneclone.bean.AppBean;
import com.cysarix.phoneclone.callback.FileSelectCallBack;
import com.cysarix.phoneclone.util.CommonDataCacheUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class AppSelectActivity extends BaseActivity implements FileSelectCallBack {
    @BindView(R.id.rv_list)
    RecyclerView rv_list;
    @BindView(R.id.ll_null)
    LinearLayout ll_null;
    @BindView(R.id.progress)
    ProgressBar progress;
    @BindView(R.id.tv_sub)
    TextView tv_sub;
    @BindView(R.id.tv_all_select)
    TextView tv_all_select;
    /**
     * Created in init before loadApps runs; every label update reads its checked list and item
     * count.
     */
    private AppListAdapter mAdapter;
    /**
     * Taken in init before loadApps starts, because the background thread reads this field.
     */
    private PackageManager packageManager;

    @Override
    public int getLayoutId() {
        return R.layout.activity_app_select;
    }

    @Override
    public void init() {
        rv_list.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        rv_list.addItemDecoration(new RecyclerView.ItemDecoration() {
            // Dimension is in pixels; halving means each item gets half on every side, e.g. 16 px
            // gives 8 px per side, so adjacent items sit 16 px apart while the outer edge gets
            // only 8 px.
            int spacing = (int) getResources().getDimension(R.dimen.item_decoration);
            int halfSpacing = spacing >> 1;

            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                outRect.left = halfSpacing;
                outRect.right = halfSpacing;
                outRect.top = halfSpacing;
                outRect.bottom = halfSpacing;
            }
        });
        mAdapter = new AppListAdapter();
        // The adapter reports check changes to onFileSelected, which refreshes both labels.
        mAdapter.setFileSelectCallBack(this);
        rv_list.setAdapter(mAdapter);
        packageManager = getApplication().getPackageManager();
        loadApps();
    }

    public final void loadApps() {
        // The spinner is hidden only inside the posted runnable; if the query returns null or
        // nothing, nothing is posted and the screen keeps its current state.
        progress.setVisibility(View.VISIBLE);
        // Label, icon and file-size loading happen off the main thread; views are touched only
        // inside the post below.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Intent mainIntent = new Intent(Intent.ACTION_MAIN, null);
                mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);
                // Matches every activity shown in the launcher, so an app with several launcher
                // activities yields several ResolveInfo entries and several beans.
                List<ResolveInfo> resolveInfos = packageManager.queryIntentActivities(mainIntent, PackageManager.MATCH_ALL);
                if (resolveInfos != null && resolveInfos.size() > 0) {
                    List<AppBean> datas = new ArrayList<>();
                    // Selection saved by an earlier confirm, used to re-check matching apps.
                    List<AppBean> selectAppList = CommonDataCacheUtils.getSelectAppList();
                    for (ResolveInfo resolveInfo : resolveInfos) {
                        // Keeps only entries whose APK path starts with /data/app/; apps stored
                        // elsewhere, such as on the system partition, are skipped.
                        if (resolveInfo.activityInfo.applicationInfo.sourceDir.startsWith("/data/app/")) {
                            AppBean bean = new AppBean();
                            bean.setName(resolveInfo.loadLabel(packageManager).toString());
                            // Label plus package name, e.g. label "Notes" and package
                            // "com.example.notes" give "Notes_com.example.notes.apk".
                            bean.setFileName(resolveInfo.loadLabel(packageManager).toString() + "_" + resolveInfo.activityInfo.packageName + ".apk");
                            bean.setIcon(resolveInfo.loadIcon(packageManager));
                            bean.setUrl(resolveInfo.activityInfo.applicationInfo.publicSourceDir);
                            // File.length returns 0 when the file is missing or unreadable, so
                            // such apps show size 0.
                            bean.setSize(new File(resolveInfo.activityInfo.applicationInfo.publicSourceDir).length());
                            // Matching depends on AppBean's equals.
                            if (selectAppList != null && selectAppList.size() > 0 && selectAppList.contains(bean)) {
                                bean.setCheck(true);
                            }
                            datas.add(bean);
                        }
                    }

                    // Posting through a view runs the runnable on the main thread; datas and
                    // selectAppList are captured as effectively final locals.
                    tv_sub.post(new Runnable() {
                        @Override
                        public void run() {
                            // If the filter dropped every entry, datas is empty and containsAll
                            // returns true, so any non-null stored list gives the deselect label.
                            tv_all_select.setVisibility(View.VISIBLE);
                            // "取消全选" only when every listed app is among the stored ones.
                            if (selectAppList != null && selectAppList.containsAll(datas)) {
                                tv_all_select.setText("取消全选");
                            } else {
                                tv_all_select.setText("全选");
                            }
                            mAdapter.setData(datas);
                            // Read after setData so pre-checked apps count, e.g. 3 checked of 20
                            // gives "确定（3/20）".
                            tv_sub.setText("确定（" + mAdapter.getCheckedItems().size() + "/" + mAdapter.getItemCount() + "）");
                            if (datas.size() > 0) {
                                ll_null.setVisibility(View.GONE);
                            } else {
                                ll_null.setVisibility(View.VISIBLE);
                            }
                            progress.setVisibility(View.GONE);
                        }
                    });

                }
            }
        }).start();
    }

    @OnClick(R.id.tv_sub)
    public void sub() {
        // Stores the checked beans and the total listed count under "app_all_count", then leaves
        // through onBackPressed.
        CommonDataCacheUtils.setSelectAppList(mAdapter.getCheckedItems());
        CommonDataCacheUtils.putInt("app_all_count", mAdapter.getItemCount());
        onBackPressed();
    }

    @OnClick(R.id.tv_all_select)
    public void allSelect(TextView v) {
        // The label text itself is the toggle state: "全选" means select-all is the next action.
        // loadApps, onFileSelected and this method must use the same strings.
        if (v.getText().toString().trim().equals("全选")) {
            mAdapter.selectAll();
            v.setText("取消全选");
        } else {
            mAdapter.deselectAll();
            v.setText("全选");
        }
        // Rewritten here directly after the bulk change instead of relying on onFileSelected.
        tv_sub.setText("确定（" + mAdapter.getCheckedItems().size() + "/" + mAdapter.getItemCount() + "）");
    }

    @Override
    public void onFileSelected() {
        int size = mAdapter.getCheckedItems().size();
        // The label flips only when every item is checked, e.g. 20 of 20; with zero items 0 equals
        // 0, so the deselect label shows.
        if (size == mAdapter.getItemCount()) {
            tv_all_select.setText("取消全选");
        } else {
            tv_all_select.setText("全选");
        }
        tv_sub.setText("确定（" + size + "/" + mAdapter.getItemCount() + "）");
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent(AppSelectActivity.this.getActivity(), SelectAllFileActivity.class);
        // CLEAR_TOP with SINGLE_TOP reuses a SelectAllFileActivity already in the task and
        // finishes activities above it; otherwise a new one is started.
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        // Then this activity finishes as usual.
        super.onBackPressed();
    }
}
