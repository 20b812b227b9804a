/*
 * Settings screen made of tappable rows. Butter Knife binds each row to one handler, which opens a
 * dialog, another activity, a page inside WebActivity, or an outside app. init() has nothing to
 * set up, because every action happens only on a tap.
 */
package com.cysarix.phoneclone.activity;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.cysarix.phoneclone.R;
import com.cysarix.phoneclone.base.BaseActivity;
import com.cysarix.phoneclone.dialog.DownAppDialog;
import com.cysarix.phoneclone.dialog.TextDialog;

public class SettingActivity extends BaseActivity {

    @BindView(R.id.express_container)
    FrameLayout mExpressContainer;

    @Override
    public void init() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting;
    }

    /*点击联系客服*/
    @OnClick(R.id.fl_question)
    public void question() {
        // The contact text is a fixed string, shown as it is in a TextDialog.
        final TextDialog textDialog = new TextDialog(getActivity(), "客服QQ：123456789，工作时间：工作日9:00-18:00，如有问题请联系，我们将尽快回复！");
        textDialog.show();
    }
    /*点击查看当前版本*/
    @OnClick(R.id.fl_version)
    public void version() {
        String version;
        try {
            // Reads the installed versionName through the package manager with no extra flags. If
            // the app's own package is not found, the error is only printed and no dialog appears.
            PackageInfo pi = getActivity().getApplicationContext().getPackageManager().getPackageInfo(getActivity().getPackageName(), 0);
            version = pi.versionName;
            final TextDialog textDialog = new TextDialog(getActivity(), "当前版本：" + version);
            textDialog.show();
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

    }

    /*点击下载app*/
    @OnClick(R.id.fl_download)
    public void downloadApp() {
        DownAppDialog downAppDialog = new DownAppDialog(getActivity());
        downAppDialog.show();
    }
    /*点击跳转权限设置页*/
    @OnClick(R.id.fl_permission)
    public void permission(){
        Intent intent = new Intent(getActivity(), PermissionListActivity.class);
        startActivity(intent);
    }
    /*点击权限清单*/
    @OnClick(R.id.fl_quanxian)
    public void quanxian(){
        String title="权限清单";
        // Builds the path to an HTML file bundled in the app's assets from a folder, a name and an
        // extension. Renaming that asset means changing this string too.
        String url="file:///android_asset/"+"xieyi"+"/"+"权限清单"+".html";
        WebActivity.start(getActivity(), title, url);
    }

    /*点击备案*/
    @OnClick(R.id.tv_beian)
    public void beian(){
        Uri uri = Uri.parse("https://beian.miit.gov.cn/");
        // ACTION_VIEW hands the link to whatever app handles it, outside this app.
        // FLAG_ACTIVITY_NEW_TASK starts that app in its own task.
        Intent intent = new Intent(Intent.ACTION_VIEW,uri);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    /*点击隐私政策*/
    @OnClick(R.id.fl_secret)
    public void secret() {
        // This page and the three below are remote pages, each loaded by WebActivity under its own
        // title.
        WebActivity.start(getActivity(), "隐私政策", "http://policy.example/privacy/com.example.app/vivo.html");
    }
    /*点击用户协议*/
    @OnClick(R.id.fl_xieyi)
    public void xieyi() {

        WebActivity.start(getActivity(), "用户协议", "http://policy.example/agreement/com.example.app/vivo.html");
    }
    /*点击个人信息清单*/
    @OnClick(R.id.fl_userinfo)
    public void userInfo(){
        WebActivity.start(getActivity(), "个人信息清单", "http://lists.example/permission/list/clone.html");
    }
    /*点击SDK共享清单*/
    @OnClick(R.id.fl_sdk)
    public void sdk(){
        WebActivity.start(getActivity(), "SDK共享清单", "http://lists.example/SDKsharelist/all.html");
    }
}
