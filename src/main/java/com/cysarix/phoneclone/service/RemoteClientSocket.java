/*
 * Receives the transfer. The thread connects to the sender at Constants.PORT and reads the stream
 * as a series of back-to-back JSON Transmission objects, rebuilding each file through FileUtils. A
 * new output stream is opened on the first record of a file and closed when its transLength
 * reaches fileLength. Start, progress, finish and errors are reported through SendCallback.
 * Receiving ends when the last file index completes, when disconnect stops the loop, or with
 * onError when the stream breaks.
 */
package com.cysarix.phoneclone.service;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.cysarix.phoneclone.util.Constants;
import com.cysarix.phoneclone.util.FileUtils;
import com.cysarix.phoneclone.util.ToastUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.Socket;

public class RemoteClientSocket extends Thread {

    private Socket mSocket;
    /**
     * True while waiting for the first record of the next file; cleared once that file's stream is
     * opened.
     */
    boolean mCreateFile = true;
    private String ip_address;
    private SendCallback sendCallback;
    private JsonReader mJsonReader;
    /**
     * Checked before each read; cleared by disconnect and after the last file.
     */
    private boolean isRunning = true;
    private Gson mGson = new Gson();
    /**
     * Decoded bytes received across all files, compared with allFileLength to get the percentage.
     */
    private long curSize;//当前已经传输的文件大小


    public interface SendCallback {

        /**
         * 传输开始的回调
         */
        void onStart(long allSize, long allTime);

        /**
         * 传输完成的回调
         */
        void onFinish();

        /**
         * 传输进度的回调
         *
         * @param progress 传输进度
         */
        void onProgress(String progress);

        /**
         * 传输出错的回调
         */
        void onError();
    }

    public RemoteClientSocket(String ip_address, SendCallback sendCallback) {
        this.ip_address = ip_address;
        this.sendCallback = sendCallback;
    }

    /**
     * On failure mSocket stays null, so isConnected returns false and run reports an error.
     */
    public void connect(String ip_address) {
        try {
            mSocket = new Socket(ip_address, Constants.PORT);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void disconnect() {
        try {
            isRunning = false;
            if (mSocket != null) {
                mSocket.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    public final boolean isConnected() {
        return mSocket == null ? false : mSocket.isConnected();
    }

    /**
     * 只保留文件名本身，去掉其中的目录部分
     */
    private static String baseFileName(String fileName) throws IOException {
        // Only the last path element is kept, so "../x/a.jpg" becomes "a.jpg", and a name that
        // reduces to "", "." or ".." is rejected.
        String name = fileName == null ? "" : new File(fileName).getName();
        if (name.isEmpty() || ".".equals(name) || "..".equals(name)) {
            throw new IOException("Invalid file name: " + fileName);
        }
        return name;
    }

    /**
     * 通过io流的方式，读取源端传送过来的数据，通过gson库和相应的Bean文件解析数据
     */
    public final void receiveFiles() {
        OutputStream fos = null;
        try {
            // isRunning is tested first, so a reader closed after the last file is not read again.
            while (isRunning && mJsonReader.hasNext()) {
                Transmission transmission = mGson.fromJson(mJsonReader, Transmission.class);
                // Records of other types, such as the string record EndTransmissionTask writes,
                // are parsed and ignored.
                if (transmission.transmissionType == Constants.TRANSFER_FILE) {   //文件传送
                    //文件总长度
                    long fileLength = transmission.fileLength;
                    //当前文件已传送长度
                    long transLength = transmission.transLength;

                    if (mCreateFile) {//新文件的传送
                        // onStart fires at the start of every file, not once per transfer.
                        sendCallback.onStart(transmission.allFileLength, transmission.allFileTime);
                        mCreateFile = false;
                        String fileName = baseFileName(transmission.fileName);
                        // fileType picks the destination: 0 pictures, 1 movies, 2 and 4 documents
                        // tagged "doc" or "app", and 3 music with the file length; any other value
                        // goes to pictures.
                        if (transmission.fileType == 0) {
                            fos = FileUtils.openPicturesOutputStream(fileName);//打开文件输出流
                        } else if (transmission.fileType == 1) {
                            fos = FileUtils.openMoviesOutputStream(fileName);
                        } else if (transmission.fileType == 2) {
                            fos = FileUtils.openDocumentsOutputStream(fileName, "doc");
                        } else if (transmission.fileType == 3) {
                            fos = FileUtils.openMusicOutputStream(fileName, transmission.fileLength);
                        } else if (transmission.fileType == 4) {
                            fos = FileUtils.openDocumentsOutputStream(fileName, "app");
                        } else {
                            fos = FileUtils.openPicturesOutputStream(fileName);
                        }
                    }

                    // An empty content string, as sent for a zero-length file, decodes to no
                    // bytes.
                    byte[] content = Base64Utils.decodeBase64(transmission.content.getBytes());

                    //数据的写入
                    fos.write(content, 0, content.length);//将解码后的数据写入

                    //当前发送总进度
                    curSize += content.length;
                    int progress = (int) (curSize * 100.0f / transmission.allFileLength);
                    sendCallback.onProgress(progress + "%");

                    // transLength is the sender's running byte count for this file, so equality
                    // marks its last record; a zero-length file is opened and closed on a single
                    // record.
                    if (transLength == fileLength) {//文件传输完成
                        mCreateFile = true;
                        fos.close();//每个文件传完都关闭输出流
                        fos = null;
                        // Finishes when (fileIndex + 1) / allFileCount truncates to 100 percent,
                        // which happens only at the last index. With 3 files, index 2 gives 300 /
                        // 3 = 100, while index 1 gives 66.
                        if ((int) ((transmission.fileIndex + 1) * 100.0f / transmission.allFileCount) == 100) {
                            isRunning = false;
                            if (mJsonReader != null) {
                                mJsonReader.close();
                            }
                            if (mSocket != null) {
                                mSocket.close();
                            }
                            sendCallback.onFinish();
                        }
                    }
                }
            }
            // Reaching here with isRunning still set means the stream ended before the last file
            // finished.
            if (isRunning) throw new IOException("连接已断开");//未传完连接就关闭了
        } catch (IOException | com.google.gson.JsonParseException e) {//连接中断时可能断在一条数据中间
            e.printStackTrace();
            try {
                sendCallback.onError();
                if (fos != null) {
                    fos.close();
                }
                if (mJsonReader != null) {
                    mJsonReader.close();
                }
                if (mSocket != null) {
                    mSocket.close();
                }
            } catch (IOException ex) {
                ex.printStackTrace();
            }
        }

    }

    @Override
    public void run() {
        super.run();
        connect(ip_address);

        try {
            if (isConnected()) {
                // Lenient mode lets one reader take many top-level JSON objects written back to
                // back without separators.
                mJsonReader = new JsonReader(new InputStreamReader(mSocket.getInputStream(), "utf-8"));
                mJsonReader.setLenient(true);
                receiveFiles();
            } else {
                if (sendCallback != null) {
                    sendCallback.onError();
                    ToastUtils.show("连接失败，请检查两个手机的网络连接");
                }
            }

        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
