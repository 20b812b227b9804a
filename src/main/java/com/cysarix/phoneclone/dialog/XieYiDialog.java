/*
 * Consent dialog whose layout text contains bracketed user-agreement and privacy-policy titles;
 * init turns each title into a colored link that opens the matching page in WebActivity. Accepting
 * stores false under the "fristopen_bool" key, notifies the inherited dialogCallBack and
 * dismisses. Declining dismisses the dialog and finishes the hosting activity, so the context
 * given to the constructor is also the activity that is closed on decline.
 */
package com.cysarix.phoneclone.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.cysarix.phoneclone.R;
import com.cysarix.phoneclone.activity.WebActivity;
import com.cysarix.phoneclone.base.BaseDialog;
import com.cysarix.phoneclone.util.CommonDataCacheUtils;

public class XieYiDialog extends BaseDialog {
    @BindView(R.id.tv_content)
    TextView tv_content;
    @BindView(R.id.tv_ok)
    TextView tv_ok;
    @BindView(R.id.tv_cancal)
    TextView tv_cancal;
    Activity mActivity;

    public XieYiDialog(Context context) {
        super(context);
        // The cast throws ClassCastException unless the context is an Activity, which decline
        // needs for finish.
        mActivity = (Activity) context;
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
        return R.layout.dialog_xieyi;
    }

    @Override
    public void init() {
        // The text comes from the layout and is trimmed; the builder below is made from the same
        // trimmed text, so these indices line up with it.
        String content = tv_content.getText().toString().trim();
        // indexOf and lastIndexOf find the first and last occurrence of each title; when a title
        // appears once, both return the same index and two spans cover the same range. A missing
        // title gives -1, which setSpan rejects as a start, so the layout text must contain both
        // titles.
        int i_user = content.indexOf("《用户协议》");
        int i_user2 = content.lastIndexOf("《用户协议》");
        int i_privacy = content.indexOf("《隐私政策》");
        int i_privacy2 = content.lastIndexOf("《隐私政策》");
        // The four spans differ only in the page they open; updateDrawState uses the view's link
        // color and removes the underline.
        ClickableSpan span_user1 = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                WebActivity.start(getContext(), "用户协议", "http://docs.example/agreement/app/vivo.html");
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(ds.linkColor);
                ds.setUnderlineText(false);
            }
        };
        ClickableSpan span_user2 = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                WebActivity.start(getContext(), "用户协议", "http://docs.example/agreement/app/vivo.html");
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(ds.linkColor);
                ds.setUnderlineText(false);
            }
        };

        ClickableSpan span_privacy1 = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                WebActivity.start(getContext(), "隐私政策", "http://docs.example/privacy/app/vivo.html");
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(ds.linkColor);
                ds.setUnderlineText(false);
            }
        };
        ClickableSpan span_privacy2 = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                WebActivity.start(getContext(), "隐私政策", "http://docs.example/privacy/app/vivo.html");
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(ds.linkColor);
                ds.setUnderlineText(false);
            }
        };
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(tv_content.getText().toString().trim());
        // Each title is six characters including its brackets, so index + 6 ends right after the
        // closing bracket; for example, a title found at 10 gets the range 10 to 16.
        spannableStringBuilder.setSpan(span_user1, i_user, i_user + 6, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        // A separate ForegroundColorSpan paints the same range a fixed color; the span flags only
        // matter for text inserted at the span edges, which this code does not do.
        spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#FF3388FF")), i_user, i_user + 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        spannableStringBuilder.setSpan(span_user2, i_user2, i_user2 + 6, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#FF3388FF")), i_user2, i_user2 + 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        spannableStringBuilder.setSpan(span_privacy1, i_privacy, i_privacy + 6, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#FF3388FF")), i_privacy, i_privacy + 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        spannableStringBuilder.setSpan(span_privacy2, i_privacy2, i_privacy2 + 6, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#FF3388FF")), i_privacy2, i_privacy2 + 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        tv_content.setText(spannableStringBuilder);
        // Without LinkMovementMethod, the TextView would not pass taps on to the ClickableSpans.
        tv_content.setMovementMethod(LinkMovementMethod.getInstance());
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Stored before notifying, so the callback already sees the updated flag.
                CommonDataCacheUtils.putBoolean("fristopen_bool", false);
                if (dialogCallBack != null) {
                    dialogCallBack.onResult("");
                }
                XieYiDialog.this.dismiss();
            }
        });
        tv_cancal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Declining closes both the dialog and its activity.
                XieYiDialog.this.dismiss();
                mActivity.finish();
            }
        });
    }
}
