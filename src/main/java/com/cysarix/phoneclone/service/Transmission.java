/*
 * One message of the transfer protocol, turned into JSON by Gson when sent and parsed back when
 * received; it also implements Parcelable. The all* fields carry totals for the whole transfer,
 * the file* fields describe the current file, and content holds one Base64 chunk.
 */
package com.cysarix.phoneclone.service;

import android.os.Parcel;
import android.os.Parcelable;

public class Transmission implements Parcelable {
    public long allFileLength;
    public long allFileCount;
    public long allFileTime;
    public String fileName;
    public String filePath;
    public int fileIndex;
    public int fileType;//0 图片 1 视频 2 文档 3 音乐 4 应用安装包
    public long fileLength;
    /**
     * Compared with Constants.TRANSFER_FILE and TRANSFER_STR to tell file chunks from other
     * records.
     */
    public int transmissionType;
    public String content; //文件base64 序列化成字符串后的内容
    /**
     * Running byte count of the current file, up to and including this chunk.
     */
    public long transLength;


    public Transmission() {

    }


    /**
     * Fields are written in exactly the order the Parcel constructor reads them, so the two must
     * change together.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.allFileLength);
        dest.writeLong(this.allFileCount);
        dest.writeLong(this.allFileTime);
        dest.writeString(this.fileName);
        dest.writeString(this.filePath);
        dest.writeInt(this.fileIndex);
        dest.writeInt(this.fileType);
        dest.writeLong(this.fileLength);
        dest.writeInt(this.transmissionType);
        dest.writeString(this.content);
        dest.writeLong(this.transLength);
    }

    public static final Creator<Transmission> CREATOR = new Creator<Transmission>() {
        @Override
        public Transmission createFromParcel(Parcel source) {
            return new Transmission(source);
        }

        @Override
        public Transmission[] newArray(int size) {
            return new Transmission[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    public Transmission(Parcel in) {
        this.allFileLength = in.readLong();
        this.allFileCount = in.readLong();
        this.allFileTime = in.readLong();
        this.fileName = in.readString();
        this.filePath = in.readString();
        this.fileIndex = in.readInt();
        this.fileType = in.readInt();
        this.fileLength = in.readLong();
        this.transmissionType = in.readInt();
        this.content = in.readString();
        this.transLength = in.readLong();
    }
}
