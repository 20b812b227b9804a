/*
 * Runs the sending side of the transfer. onStartCommand snapshots the selected images, videos,
 * documents, music and apps plus the total count, then starts a thread that accepts connections on
 * Constants.PORT. Each connection gets a LocalServerSocket, and sendFile hands it the next file.
 * When that file is done, the socket's callback calls sendFile again, so files go out one after
 * another on each connection. The five lists act as one sequence walked by the shared curIndex.
 * When nothing is left, the writer is closed and "sendfinish" is posted.
 */
package com.cysarix.phoneclone.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;

import com.cysarix.phoneclone.bean.AppBean;
import com.cysarix.phoneclone.bean.FileBean;
import com.cysarix.phoneclone.bean.Image;
import com.cysarix.phoneclone.bean.SendFileBean;
import com.cysarix.phoneclone.bean.Video;
import com.cysarix.phoneclone.util.CommonDataCacheUtils;
import com.cysarix.phoneclone.util.Constants;
import com.cysarix.phoneclone.util.LiveDataBus;

import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.List;

public class FileSendService extends Service {
    /**
     * Cleared in onDestroy to end the accept loop; a blocked accept is ended by closing the server
     * socket instead.
     */
    private boolean runing = true;
    private Socket mSocket;
    ServerSocket mServerSocket;

    /**
     * Total number of files to send, read in onStartCommand; getNextFileBean stops once curIndex
     * reaches it.
     */
    private long allCount;
    /**
     * Position in the combined image, video, document, music and app sequence; shared by all
     * connections and advanced only inside the synchronized getNextFileBean.
     */
    private int curIndex;

    /**
     * Set true when sendFile runs out of files and false whenever it starts one.
     */
    public static boolean isSendFinish = false;//是否发送完成

    //设置数据
    private List<Image> selectImageList;
    private List<Video> selectVideoList;
    private List<FileBean> selectDocList;
    private List<FileBean> selectMusicList;
    private List<AppBean> selectAppList;

    /**
     * 获取下一个将要发送的文件的信息
     * 在所有的List中获取下一个文件的信息
     * 按图片、视频、文档、音乐、应用安装包的顺序获取
     *
     * @return SendFileBean
     */
    public final synchronized SendFileBean getNextFileBean() {
        Log.e("1111", "curIndex="+curIndex);
        // Ends the sequence with null once every counted file has been handed out.
        if (curIndex >= allCount) return null;

        // A null list counts as size 0, so the offsets subtracted in later branches stay correct.
        int imgCount = selectImageList != null ? selectImageList.size() : 0;
        int videoCount = selectVideoList != null ? selectVideoList.size() : 0;
        int docCount = selectDocList != null ? selectDocList.size() : 0;
        int musicCount = selectMusicList != null ? selectMusicList.size() : 0;
        int appCount = selectAppList != null ? selectAppList.size() : 0;
        SendFileBean sendFileBean = new SendFileBean();

        // Each branch subtracts the sizes of the lists before it. Example: with 2 images and 3
        // videos, curIndex 3 fails the image test, and 3 - 2 = 1 < 3 selects video index 1.
        if (selectImageList != null && curIndex < imgCount) {
            sendFileBean.type = 0;  //图片
            sendFileBean.path = selectImageList.get(curIndex).path;
        } else if (selectVideoList != null && curIndex - imgCount < videoCount) {
            sendFileBean.type = 1;  //视频
            sendFileBean.path = selectVideoList.get(curIndex - imgCount).path;
        } else if (selectDocList != null && curIndex - imgCount - videoCount < docCount) {
            sendFileBean.type = 2;  //文档
            sendFileBean.path = selectDocList.get(curIndex - imgCount - videoCount).path;
        } else if (selectMusicList != null && curIndex - imgCount - videoCount - docCount < musicCount) {
            sendFileBean.type = 3;  //音乐
            sendFileBean.path = selectMusicList.get(curIndex - imgCount - videoCount - docCount).path;
        } else if (selectAppList != null && curIndex - imgCount - videoCount - docCount - musicCount < appCount) {
            // Apps carry their own file name, which LocalServerSocket sends instead of the name
            // taken from the path.
            sendFileBean.type = 4;  //应用
            sendFileBean.fileName = selectAppList.get(curIndex - imgCount - videoCount - docCount - musicCount).getFileName();
            sendFileBean.path = selectAppList.get(curIndex - imgCount - videoCount - docCount - musicCount).getUrl();
        }
        // If no branch matched, the index still advances but the bean has a null path, which
        // sendFile treats as the end.
        sendFileBean.index = curIndex;
        curIndex++;
        return sendFileBean;
    }

    /**
     * 启动服务线程
     * 在服务线程中开始等待socket连接，连接成功后传输数据
     */
    public final void startServer() {
        // accept blocks, so the loop runs on its own thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // 创建服务器socket对象
                    mServerSocket = new ServerSocket(Constants.PORT);
                    // 循环接受客户端发过来的socket链接请求

                    while (runing) {
                        // mSocket holds only the latest connection, and that is the one onDestroy
                        // closes.
                        mSocket = mServerSocket.accept();
                        LiveDataBus.get().with("linksucc").postValue("");
                        LocalServerSocket localServerSocket = new LocalServerSocket(mSocket, new LocalServerSocket.SendCallBack() {
                            @Override
                            public void onFileSent(LocalServerSocket socket) {
                                sendFile(socket);
                            }
                        });
                        // Starts only the first file; later files are requested from the callback
                        // as each one finishes.
                        sendFile(localServerSocket);
                    }

                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * 向客户端传送文件
     *
     * @param localServerSocket 将socket和当前要读取的文件进行绑定，就可以进行发送
     */
    public final void sendFile(LocalServerSocket localServerSocket) {
        SendFileBean sendFileBean = getNextFileBean();
        // An empty path also finishes the transfer. getPrintWriter is null if this connection
        // never started a file.
        if (sendFileBean == null || TextUtils.isEmpty(sendFileBean.path)) {
            if (localServerSocket.getPrintWriter() != null) localServerSocket.getPrintWriter().close();//发送结束，关闭连接
            LiveDataBus.get().with("sendfinish").postValue("");
            isSendFinish = true;
        } else {
            localServerSocket.sendFile(sendFileBean);
            isSendFinish = false;

        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        runing = false;
        if (mSocket != null) {
            try {
                mSocket.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        if (mServerSocket != null) {
            try {
                // Closing the server socket makes a blocked accept throw, which ends the server
                // thread through its catch block.
                mServerSocket.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means the service cannot be bound; it runs only as a started service.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        //传送的文件数量
        allCount = CommonDataCacheUtils.getAllFileCount();
        // The counters are reset and the lists snapshotted before startServer, so the first
        // connection already sees the new selection.
        curIndex = 0;

        selectImageList = CommonDataCacheUtils.getSelectImageList();
        selectVideoList = CommonDataCacheUtils.getSelectVideoList();
        selectDocList = CommonDataCacheUtils.getSelectDocList();
        selectMusicList = CommonDataCacheUtils.getSelectMusicList();
        selectAppList = CommonDataCacheUtils.getSelectAppList();

        startServer();
        return super.onStartCommand(intent, flags, startId);
    }
}
