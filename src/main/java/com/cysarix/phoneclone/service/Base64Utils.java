package com.cysarix.phoneclone.service;

import android.util.Base64;

public class Base64Utils {


    /**
     * 解码
     *
     * @param input 要解码的字节数组
     * @return 解码后的字节数组
     */
    public static byte[] decodeBase64(byte[] input) {
        return Base64.decode(input, Base64.DEFAULT);
    }


    /**
     * 将字节数组编码成Base64
     * @param input 要编码的字节数组
     * @param offset 开始位置
     * @param len 长度
     */
    public static String encodeBase64(byte[] input, int offset, int len) {
        return Base64.encodeToString(input, offset, len, Base64.DEFAULT);
    }
}
