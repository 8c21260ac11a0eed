/*
 * Holds the application ID, key, display name and ware id passed to the payment SDK.
 */
package com.master.ballui;

/**
 * 应用接入爱贝支付接口需要提供的参数
 */
public class IAppPaySDKConfig {

    // 爱贝云计费平台商户应用ID
    public static String APP_ID = "YOUR_APP_ID";

    public static String APP_KEY = "YOUR_APP_KEY";

    // 应用名称
    public static final String APP_NAME = "篮球高手";

    public final static int WARES_ID_1 = 1;

}
