package com.cysarix.phoneclone.bean;

/**
 * Plain holder describing one file queued for sending.
 */
public class SendFileBean {
    public int index;//文件代号
    public int type;//发送类型
    public String path;//文件路径
    public String fileName;//文件名
}
