/*
 * Gathers the fixed values shared by the SDK: the character set, network status codes, date
 * formats, HTTP method and header names, reply field keys, default device and protect flags, the
 * SDK version, network type names and fixed page addresses. Nearly all members are static final.
 * The one exception, OMS_NETWORK, is a static field that code can change, and it starts as the
 * internet setting.
 */
package cn.telvebex.sdk.util;

import java.text.DateFormat;

public class Const {

    /**
     * Character set name for turning text into bytes and back, for example when the request body
     * size behind Content-Length is worked out.
     */
    public static final String DEFAULT_CHAR_CODE = "UTF-8";

    /** 网络标识符 */
    public static final int WHAT_NETWORK_OK = 0; // 有网络
    /**
     * Values for a network check: 0 when a network is present and -1 when there is none.
     */
    public static final int WHAT_NETWORK_ERROR = -1; // 无网络

    /**
     * The formats come from Util.getDateFormat and are created once, when the class loads. Every
     * caller then shares the same instances.
     */
    public static final DateFormat DATE_SHORT = Util.getDateFormat("yyyy-MM-dd"); // 日期短格式
    public static final DateFormat DATE_NORMAL = Util.getDateFormat("yy-MM-dd HH:mm"); // 日期普通格式
    public static final DateFormat DATE_NORMAL_CN = Util
            .getDateFormat("yy年M月d日HH:mm"); // 日期普通格式
    public static final DateFormat DATE_LONG = Util
            .getDateFormat("yyyy-MM-dd HH:mm:ss"); // 日期长格式

    // 时间格式，如：16:00
    public static final DateFormat DATE_TIME = Util.getDateFormat("HH:mm");

    // HTTP 请求类型
    public static final String METHOD_GET = "GET";
    public static final String METHOD_POST = "POST";
    public static final String METHOD_DELETE = "DELETE";
    public static final String METHOD_PUT = "PUT";

    // HTTP 请求参数关键字
    public static final String HTTP_CONTENT_LENGTH = "Content-Length";
    public static final String HTTP_CONTENT_TYPE = "Content-Type";

    // HTTP 响应参数关键字
    public static final String HTTP_RESULT = "hRet";
    public static final String HTTP_RESULT_STATUS = "status";

    // 默认的设备标识
    public static final String DEFAULT_DEVICE_ID = "@@@@@@@@@";

    // 默认的防修改标识
    public static final String DEFAULT_PROTECT_FLAG = "0";

    // 通信时的参数关键字
    public static final String PARAM_DEVICE_ID = "dID";
    /**
     * These carry the same key strings as BILLING_PROTECT and BILLING_DEVICE_ID in
     * HttpRequestParams, so both names produce the same request parameter.
     */
    public static final String PARAM_IS_PROTECT = "isP";

    public static final String FLAG_GAME_PLAYER = "gameplayer";

    // sdk版本号
    public static final String VERSION = "2.0.0.2";

    // 定义网络类型
    public static enum Network {
        /**
         * The network kinds the SDK tells apart; NONE stands for no connection.
         */
        NONE, WIFI, CMWAP, CMNET
    };

    // 地址常量
    public static final String G_10086_CN_START = "http://g.10086.cn/a/?utm=pl1";
    public static final String G_10086_CN_MORE = "http://g.10086.cn/a/?utm=pl3";
    public static final String G_10086_CN_EXIT = "http://g.10086.cn/a/?utm=pl2";
    public static final String G_GAME_HALL = "http://g.10086.cn/gamecms/go/sdyxdt";
    public static final String G_10086_CN_EXIT_GP = "http://g.10086.cn/e/action/middle/list.php?dotype=yxwj&classid=5856&qufen=bntc";
    public static final String G_CHARGING_URL = "http://omsjf.cmgame.com/charging";

    public static final String ANDROID_NETWORK_CMWAP = "cmwap";
    public static final String ANDROID_NETWORK_CMNET = "cmnet";
    public static final String NETWORK_WIFI = "WiFi";
    public static final String OMS_NETWORK_WAP = "wap";
    public static final String OMS_NETWORK_INTERNET = "internet";
    /**
     * Not final, so code can switch it at run time between OMS_NETWORK_WAP and
     * OMS_NETWORK_INTERNET. Its value is shared by the whole process.
     */
    public static String OMS_NETWORK = OMS_NETWORK_INTERNET;

    // cmwap代理ip
    public static final String PROXY_HOST = "10.0.0.172";

}
