/*
 * Holds a single static final app key string.
 */
package com.valvaren.shengda.constant;

public class UmengConfig {

    //友盟 appkey
    public static final String APP_KEY = "YOUR_UMENG_APP_KEY";


}
