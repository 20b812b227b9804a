/*
 * Sends files over one accepted client socket. Each sendFile call starts a thread that reads the
 * file in 1024-byte chunks. Each chunk is Base64-encoded into a Transmission carrying the totals
 * from CommonDataCacheUtils and written as JSON with no separator. After the file is closed the
 * SendCallBack is called so the owner can request the next file. After a write error the socket is
 * closed and no callback follows.
 */
package com.cysarix.phoneclone.service;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.cysarix.phoneclone.bean.SendFileBean;
import com.cysarix.phoneclone.util.CommonDataCacheUtils;
import com.cysarix.phoneclone.util.Constants;
import com.cysarix.phoneclone.util.LiveDataBus;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.net.Socket;

/**
 * 与客户端相连接的socket服务
 */
public class LocalServerSocket {
    private Socket mSocket;
    private PrintWriter mPrintWriter;
    private Gson mGson;
    /**
     * Bytes sent over this connection across all files, used for the overall progress percentage.
     */
    private long curSize;
    private SendCallBack sendCallBack;

    public LocalServerSocket(Socket socket, SendCallBack sendCallBack) {
        this.mSocket = socket;
        mGson = new Gson();
        this.sendCallBack = sendCallBack;
    }

    Gson getGson() {
        return mGson;
    }

    /**
     * Null until the first sendFile thread creates the writer.
     */
    PrintWriter getPrintWriter() {
        return mPrintWriter;
    }

    /**
     * Called from the sending thread after each file, but not after an error has closed the
     * socket.
     */
    public interface SendCallBack {
        /**
         * 传送完成一个文件的回调方法
         */
        void onFileSent(LocalServerSocket socket);
    }

    public void sendFile(final SendFileBean sendFileBean) {
        new Thread(new Runnable() {

            @Override
            public void run() {
                File file = new File(sendFileBean.path);
                FileInputStream fis = null;
                try {


                    // A new writer wraps the same socket stream for every file, so records keep
                    // flowing on one connection.
                    mPrintWriter = new PrintWriter(mSocket.getOutputStream());//得到打印流对象


                    fis = new FileInputStream(file);

                    Transmission transmission = new Transmission();
                    transmission.transmissionType = Constants.TRANSFER_FILE;
                    transmission.allFileLength = CommonDataCacheUtils.getAllSize();
                    transmission.allFileCount = CommonDataCacheUtils.getAllFileCount();
                    transmission.allFileTime = CommonDataCacheUtils.getAllTime();

                    // Apps supply their own name; other files use the last element of their path.
                    if(TextUtils.isEmpty(sendFileBean.fileName)){
                        transmission.fileName = file.getName();
                    }else {
                        transmission.fileName = sendFileBean.fileName;
                    }

                    transmission.fileType = sendFileBean.type;
                    transmission.fileIndex = sendFileBean.index;
                    transmission.fileLength = file.length();
                    // transLength counts the bytes of this file sent so far, and the receiver
                    // closes the file when it equals fileLength. Example: a 2500-byte file goes
                    // out as three records with transLength 1024, 2048 and 2500.
                    transmission.transLength = 0;

                    byte[] buffer = new byte[1024];
                    int read = -1;

                    while ((read = fis.read(buffer, 0, buffer.length)) != -1) {
                        transmission.transLength += read;
                        // Only the first read bytes are encoded, so a final partial chunk carries
                        // no stale bytes left in the buffer.
                        transmission.content = Base64Utils.encodeBase64(buffer, 0, read);//将buffer[]里的字节数按照Base64编码，生成字符串
                        mPrintWriter.write(mGson.toJson(transmission));
                        mPrintWriter.flush();
                        if (mPrintWriter.checkError()) throw new IOException("连接已断开");//PrintWriter不抛出写入异常

                        curSize += read;
                        // Percentage of all selected bytes, not of this file.
                        int progress = (int) (curSize * 100.0f / transmission.allFileLength);
                        LiveDataBus.get().with("sendfilecollect").postValue(progress);
                    }
                    if (transmission.fileLength == 0) {//空文件没有数据块，也发一条记录，接收端据此建立该文件
                        transmission.content = "";
                        mPrintWriter.write(mGson.toJson(transmission));
                        mPrintWriter.flush();
                        if (mPrintWriter.checkError()) throw new IOException("连接已断开");
                    }

                } catch (IOException e) {
                    e.printStackTrace();
                    LiveDataBus.get().with("senderror").postValue("");
                    try {
                        if (mPrintWriter != null) {
                            mPrintWriter.close();
                        }
                        if (mSocket != null) {
                            mSocket.close();//关闭Socket
                        }
                    } catch (IOException e1) {
                        e1.printStackTrace();
                    }
                } finally {
                    try {
                        // If the file could not be opened, fis stays null and no callback is made,
                        // so no further file is requested on this connection.
                        if (fis != null) {
                            fis.close();
                            if (!mSocket.isClosed()) sendCallBack.onFileSent(LocalServerSocket.this);//出错关闭后不再发送下一个
                        }//关闭输入流
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }).start();
    }
}
