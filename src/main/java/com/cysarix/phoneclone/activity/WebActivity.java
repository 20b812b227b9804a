/*
 * Shows a web page in a WebView with a title bar and a progress bar, then reports that an
 * agreement was viewed. Callers open it through start, which passes title and url as intent extras
 * that init reads back. init sets the stored viewed flag, configures and loads the WebView, and
 * calls reportReview. reportReview sets the same flag and, when a stored local_oaid exists, posts
 * it with ReviewRecordApi. The WebViewClient shows the progress bar when a page starts and hides
 * it when it finishes, while the WebChromeClient updates its value.
 */
package com.cysarix.phoneclone.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hjq.http.EasyHttp;
import com.hjq.http.lifecycle.ApplicationLifecycle;
import com.hjq.http.listener.OnHttpListener;
import com.cysarix.phoneclone.R;
import com.cysarix.phoneclone.base.BaseActivity;
import com.cysarix.phoneclone.network.api.ReviewRecordApi;
import com.cysarix.phoneclone.network.model.HttpData;
import com.cysarix.phoneclone.util.CommonDataCacheUtils;

public class WebActivity extends BaseActivity {

    String url;
    String title;

    @BindView(R.id.wv_web)
    WebView wv_web;
    @BindView(R.id.tv_title)
    TextView tv_title;

    @BindView(R.id.progressBar1)
    ProgressBar progressBar1;

    /**
     * Puts title and url under the keys init reads back.
     */
    public static void start(Context context, String title, String url) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    /**
     * Bound to iv_back; closes the page.
     */
    @Override
    @OnClick({R.id.iv_back})
    public void back() {
        finish();
    }

    @Override
    public void init() {
        title = getIntent().getStringExtra("title");
        url = getIntent().getStringExtra("url");

        if (!TextUtils.isEmpty(title)) {
            tv_title.setText(title);

            // Opening either agreement page records that it has been seen.
            if (title.equals("用户协议") || title.equals("隐私政策")) {
                //记录新协议查看状态
                CommonDataCacheUtils.putBoolean("is_look_xieyi", true);
            }
        }

        WebView.setWebContentsDebuggingEnabled(true);
        wv_web.getSettings().setJavaScriptEnabled(true);//支持js
        wv_web.getSettings().setBlockNetworkImage(false);
        // Lets pages loaded over HTTPS also load HTTP content.
        wv_web.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        wv_web.getSettings().setDefaultTextEncodingName("utf-8");//统一编码

        // Overrides only the start and finish hooks; navigation is left to the default client
        // behavior.
        wv_web.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                if (progressBar1 != null) {
                    progressBar1.setVisibility(View.GONE);
                }
                super.onPageFinished(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                if (progressBar1 != null) {
                    progressBar1.setVisibility(View.VISIBLE);
                }
                super.onPageStarted(view, url, favicon);
            }
        });
        // Feeds the load progress, from 0 to 100, into the bar.
        wv_web.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (progressBar1 != null) {
                    progressBar1.setProgress(newProgress);
                }
                super.onProgressChanged(view, newProgress);
            }


        });

        // Loading starts only after both clients are set, so their callbacks see this page.
        wv_web.loadUrl(url);

        //上报协议查看状态
        reportReview();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_web;
    }

    /**
     * Sets is_look_xieyi for every page opened here, not only the two agreement titles, then
     * reports the view when an id is stored.
     */
    public final void reportReview() {
        //保存状态
        CommonDataCacheUtils.putBoolean("is_look_xieyi", true);

        // A missing local_oaid returns the empty default, so nothing is sent; the value is read
        // again on the next line.
        if (!TextUtils.isEmpty(CommonDataCacheUtils.getString("local_oaid", ""))) {
            ReviewRecordApi reviewRecordApi = new ReviewRecordApi();
            reviewRecordApi.setOaid(CommonDataCacheUtils.getString("local_oaid", ""));

            //发送http请求
            EasyHttp.post(ApplicationLifecycle.getInstance())
                    .api(reviewRecordApi)
                    .request(new OnHttpListener<HttpData>() {
                        // Both outcomes are only logged; the stored flag was already set either
                        // way.
                        @Override
                        public void onSucceed(HttpData result) {
                            Log.e("111111", "doReviewRecord success");
                        }

                        @Override
                        public void onFail(Exception e) {
                            Log.e("111111", "doReviewRecord Exception=" + e.getMessage());
                        }
                    });
        }
    }
}
