/*
 * Holds the app's shared constants: int codes for the two session sides, the prompt messages,
 * connection results and payload kinds, one port number, a few string tags, and a block of private
 * ad identifier strings. The int codes are small plain values that reuse the same numbers across
 * groups, so a code only has meaning inside its own group.
 */
package com.cysarix.phoneclone.util;

public class Constants {


    /**
     * The groups overlap: 1 is TRANSFER, TRANSFER_RENAME_MSG and CONNECTED_FAILED alike, and 0 is
     * RECEIVE_RENAME_MSG and CONNECTED_SUCCESS, so a value must be read together with the group it
     * was taken from.
     */
    public static final int RECEIVE = 2;
    public static final int TRANSFER = 1;
    //trans 提示重命名和取消
    public static final int TRANSFER_RENAME_MSG = 1;
    /**
     * Within the message group the four codes 0, 1, 2 and 3 are all distinct, so one switch can
     * tell rename from cancel and receive from transfer.
     */
    public static final int TRANSFER_CANCEL_MSG = 3;
    //receive 提示重命名和取消
    public static final int RECEIVE_RENAME_MSG = 0;
    public static final int RECEIVE_CANCEL_MSG = 2;
    public static final int CONNECTED_SUCCESS = 0;
    public static final int CONNECTED_FAILED = 1;
    public  static  final  int PORT = 8787;
    /**
     * The tags are matched by exact spelling; note that SENDERROE holds the value senderror.
     */
    public static  final  String LINKSUCC = "linksucc";
    public static  final  String SENDFILECOLLECT = "sendfilecollect";
    public static  final  String QRCODE = "qrcode";

    public static  final  String SENDFINISH = "sendfinish";
    public static  final  String SENDERROE = "senderror";

    /**
     * Payload kinds 4 to 7 sit above the message codes 0 to 3, so those two groups never collide.
     */
    public  static final int RECEIVE_FILE = 4;
    public  static final int TRANSFER_FILE = 5;
    public  static final int RECEIVE_STR = 6;
    public  static final int TRANSFER_STR = 7;
    public  static  final String YOUMENKEY = "YOUR_UMENG_APP_KEY";



    /**
     * Private ad identifiers grouped by store, with slot variants a, b and d; being private, they
     * can only be read from inside this class.
     */
    private static final String oppo_chaping_a = "YOUR_OPPO_CHAPING_ID";
    private static final String oppo_chaping_b = "YOUR_OPPO_CHAPING_ID";
    private static final String oppo_chaping_d = "YOUR_OPPO_CHAPING_ID";
    private static final String oppo_banner_a = "YOUR_OPPO_BANNER_ID";
    private static final String oppo_banner_b = "YOUR_OPPO_BANNER_ID";
    private static final String oppo_jili_a = "YOUR_OPPO_JILI_ID";
    private static final String oppo_jili_b = "YOUR_OPPO_JILI_ID";
    private static final String oppo_kaiping = "YOUR_OPPO_KAIPING_ID";

    private static final String xiaomi_kaiping = "YOUR_XIAOMI_KAIPING_ID";
    private static final String xiaomi_banner_a = "YOUR_XIAOMI_BANNER_ID";
    private static final String xiaomi_banner_b = "YOUR_XIAOMI_BANNER_ID";
    private static final String xiaomi_chaping_a = "YOUR_XIAOMI_CHAPING_A_ID";
    private static final String xiaomi_chaping_b = "YOUR_XIAOMI_CHAPING_B_ID";
    private static final String xiaomi_chaping_d = "YOUR_XIAOMI_CHAPING_B_ID";
    private static final String xiaomi_jili_a = "YOUR_XIAOMI_JILI_ID";
    private static final String xiaomi_jili_b = "YOUR_XIAOMI_JILI_ID";

    private static final String huawei_kaiping = "YOUR_HUAWEI_KAIPING_ID";
    private static final String huawei_banner_a = "YOUR_HUAWEI_BANNER_ID";
    private static final String huawei_banner_b = "YOUR_HUAWEI_BANNER_ID";
    private static final String huawei_chaping_a = "YOUR_HUAWEI_CHAPING_ID";
    private static final String huawei_chaping_b = "YOUR_HUAWEI_CHAPING_ID";
    private static final String huawei_chaping_d = "YOUR_HUAWEI_CHAPING_ID";
    private static final String huawei_jili_a = "YOUR_HUAWEI_JILI_ID";
    private static final String huawei_jili_b = "YOUR_HUAWEI_JILI_ID";

    private static final String vivo_kaiping = "YOUR_VIVO_KAIPING_ID";
    private static final String vivo_banner_a = "YOUR_VIVO_BANNER_ID";
    private static final String vivo_banner_b = "YOUR_VIVO_BANNER_ID";
    private static final String vivo_chaping_a = "YOUR_VIVO_CHAPING_ID";
    private static final String vivo_chaping_b = "YOUR_VIVO_CHAPING_ID";
    private static final String vivo_chaping_d = "YOUR_VIVO_CHAPING_ID";
    private static final String vivo_jili_a = "YOUR_VIVO_JILI_ID";
    private static final String vivo_jili_b = "YOUR_VIVO_JILI_ID";

}
