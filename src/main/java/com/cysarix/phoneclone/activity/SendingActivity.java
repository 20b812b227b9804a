/*
 * Shows the progress of one transfer and lets the user stop it or move on, in one of two modes
 * chosen by the "is_send" extra. In send mode the totals come from CommonDataCacheUtils and
 * updates arrive as LiveDataBus events. Otherwise the page opens its own RemoteClientSocket to the
 * "ip_address" extra, and updates arrive through its callback. Both modes end in a finished or
 * failed layout with the stop button relabelled, and stop() reads that label to decide what a tap
 * does. onDestroy stops FileSendService and clears the shared cache.
 */
package com.cysarix.phoneclone.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import butterknife.BindView;
import butterknife.OnClick;

import com.cysarix.phoneclone.R;
import com.cysarix.phoneclone.base.BaseActivity;
import com.cysarix.phoneclone.base.BaseDialog;
import com.cysarix.phoneclone.dialog.StopSendDialog;
import com.cysarix.phoneclone.service.FileSendService;
import com.cysarix.phoneclone.service.RemoteClientSocket;
import com.cysarix.phoneclone.util.CommonDataCacheUtils;
import com.cysarix.phoneclone.util.DataCleanManager;
import com.cysarix.phoneclone.util.LiveDataBus;
import com.cysarix.phoneclone.util.ToastUtils;
import com.cysarix.phoneclone.util.Utils;

/*发送数据页面*/
public class SendingActivity extends BaseActivity {
    @BindView(R.id.tv_progress)
    TextView tv_progress;//进度
    @BindView(R.id.tv_all_size)
    TextView tv_all_size;//总大小
    @BindView(R.id.tv_all_time)
    TextView tv_all_time;//总时间
    @BindView(R.id.fl_send_success)
    FrameLayout fl_send_success;//发送完成
    @BindView(R.id.fl_sending)
    FrameLayout fl_sending;//发送中
    @BindView(R.id.fl_send_error)
    FrameLayout fl_send_error;//发送失败
    @BindView(R.id.tv_stop)
    TextView tv_stop;//停止发送
    /**
     * ShowCodeActivity passes true after a link. A missing extra gives false, which selects client
     * mode.
     */
    private boolean is_send;
    /**
     * Null unless client mode received a non-empty IP, which is why onDestroy checks it first.
     */
    private RemoteClientSocket remoteClientSocket;

    @Override
    public void init() {
        is_send = getIntent().getBooleanExtra("is_send", false);
        if (is_send) {
            tv_all_size.setText(DataCleanManager.formatSize(CommonDataCacheUtils.getAllSize()));
            tv_all_time.setText(Utils.formatDuration(CommonDataCacheUtils.getAllTime()));

            // 延迟检查是否已经完成
            tv_stop.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Reads the static FileSendService.isSendFinish flag 100 ms after init. A send
                    // that already completed still shows the finished layout even if no
                    // "sendfinish" event reaches the observer below.
                    if (FileSendService.isSendFinish) {
                        fl_sending.setVisibility(View.GONE);
                        fl_send_success.setVisibility(View.VISIBLE);
                        fl_send_error.setVisibility(View.GONE);
                        tv_stop.setText("继续传输");
                        tv_stop.setBackgroundResource(R.drawable.send_file_button_on);
                    }
                }
            }, 100);
            
            // 接收进度更新
            LiveDataBus.get().with("sendfilecollect", Integer.class).observe(this, new Observer<Integer>() {
                @Override
                public void onChanged(Integer integer) {
                    // The observers here are tied to this activity's lifecycle. Progress is a
                    // whole percentage, so 42 is shown as "42%".
                    tv_progress.setText(integer + "%");
                }
            });
            // 接收完成通知
            LiveDataBus.get().with("sendfinish", String.class).observe(this, new Observer<String>() {
                @Override
                public void onChanged(String s) {
                    // The payload is ignored. Relabelling the button makes the next tap take the
                    // continue branch of stop().
                    fl_sending.setVisibility(View.GONE);
                    fl_send_success.setVisibility(View.VISIBLE);
                    fl_send_error.setVisibility(View.GONE);
                    tv_stop.setText("继续传输");
                    tv_stop.setBackgroundResource(R.drawable.send_file_button_on);
                }
            });
            // 接收错误通知
            LiveDataBus.get().with("senderror", String.class).observe(this, new Observer<String>() {
                @Override
                public void onChanged(String s) {
                    // Works like the finish handler, but shows the error layout instead.
                    fl_sending.setVisibility(View.GONE);
                    fl_send_error.setVisibility(View.VISIBLE);
                    fl_send_success.setVisibility(View.GONE);
                    tv_stop.setText("继续传输");
                    tv_stop.setBackgroundResource(R.drawable.send_file_button_on);
                }
            });

        } else {
            // 作为客户端连接指定的ip地址
            String ipAddress = getIntent().getStringExtra("ip_address");
            
            // Returning here leaves the sending layout up and remoteClientSocket null.
            if (TextUtils.isEmpty(ipAddress)) {
                ToastUtils.show("ip地址为空，请检测wifi连接");
                return;
            }
            
            // Each callback hops to the main thread with runOnUiThread, because views may only be
            // changed there, whatever thread the socket calls from. Progress in this mode is
            // already a formatted string and is shown unchanged.
            remoteClientSocket = new RemoteClientSocket(ipAddress, new RemoteClientSocket.SendCallback() {
                @Override
                public void onProgress(String progress) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            tv_progress.setText(progress);
                        }
                    });
                }
                
                @Override
                public void onFinish() {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            fl_sending.setVisibility(View.GONE);
                            fl_send_success.setVisibility(View.VISIBLE);
                            tv_stop.setText("继续传输");
                            tv_stop.setBackgroundResource(R.drawable.send_file_button_on);
                        }
                    });
                }
                
                @Override
                public void onError() {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            fl_sending.setVisibility(View.GONE);
                            fl_send_error.setVisibility(View.VISIBLE);
                            tv_stop.setText("继续传输");
                            tv_stop.setBackgroundResource(R.drawable.send_file_button_on);
                        }
                    });
                }
                
                // In this mode the totals come from the socket once the transfer starts, not from
                // the cache as in send mode.
                @Override
                public void onStart(long totalSize, long totalTime) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            tv_all_size.setText(DataCleanManager.formatSize(totalSize));
                            tv_all_time.setText(Utils.formatDuration(totalTime));
                        }
                    });
                }
            });
            remoteClientSocket.start();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_sending;
    }

    @OnClick(R.id.tv_stop)
    public void stop(TextView tv) {
        // The label holds the state. "继续传输" is set only by the finish and error paths, so any
        // earlier tap goes to the stop-confirmation dialog instead.
        if (tv.getText().toString().trim().equals("继续传输")) {
            // Send mode clears the selection and opens SelectAllFileActivity for a new round.
            // Client mode posts an empty "qrcode" bus event. Both then finish this page.
            if (is_send) {
                resetCacheData();
                Intent intent = new Intent(getActivity(), SelectAllFileActivity.class);
                startActivity(intent);
            } else {
                LiveDataBus.get().with("qrcode").postValue("");
            }
            finish();
        } else {
            onBackPressed();
        }

    }

    /**
     * 重置所有缓存数据
     */
    public final void resetCacheData() {
        // Afterwards the cache holds zeros and null lists, not empty lists.
        CommonDataCacheUtils.setAllSize(0);
        // onDestroy runs this reset again, so a continue tap in send mode clears the cache twice
        // with the same values.
        CommonDataCacheUtils.setAllCount(0);
        CommonDataCacheUtils.setAllTime(0);
        CommonDataCacheUtils.setSelectImageList(null);
        CommonDataCacheUtils.setSelectVideoList(null);
        CommonDataCacheUtils.setSelectDocList(null);
        CommonDataCacheUtils.setSelectAppList(null);
        CommonDataCacheUtils.setSelectMobileList(null);
        CommonDataCacheUtils.setSelectMusicList(null);
    }

    /**
     * super is not called, so the page closes only when StopSendDialog reports a result. The value
     * passed to onResult is ignored.
     */
    @Override
    public void onBackPressed() {
        // 处理退出逻辑
        final StopSendDialog stopSendDialog = new StopSendDialog(getActivity());
        stopSendDialog.setDialogCallBack(new BaseDialog.DialogCallBack() {
            @Override
            public void onResult(String value) {
                finish();
            }
        });
        stopSendDialog.show();

    }

    /**
     * Runs on every exit, including the ones from stop() and from the dialog. FileSendService is
     * stopped even in client mode, where this page never started it.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // 断开客户端连接
        if (remoteClientSocket != null) {
            remoteClientSocket.disconnect();
        }
        // 确保停止服务
        stopService(new Intent(getActivity(), FileSendService.class));
        // 清理缓存
        resetCacheData();
    }
}
