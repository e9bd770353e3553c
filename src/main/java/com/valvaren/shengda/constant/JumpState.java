/*
 * Lists int codes from 0 to 13 for jump targets, where 0 means no jump, together with an
 * annotation used to mark int values that take these codes.
 */
package com.valvaren.shengda.constant;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public final class JumpState {

    public static final int NO_JUMP = 0;
    public static final int JUMP_USER_HOME = 1;
    public static final int JUMP_EDIT = 2;
    public static final int JUMP_VIP = 3;
    public static final int JUMP_VIDEO_VERIFY = 4;
    public static final int  JUMP_MEDAL= 5;
    public static final int JUMP_CHAT_LOCK = 6;
    public static final int JUMP_PRAISE = 7;
    public static final int JUMP_RECOMMEND = 8;
    public static final int JUMP_FEED_BACK = 9;
    public static final int JUMP_SETTINGS = 10;
    public static final int JUMP_IMAGE_PRE = 11;
    public static final int JUMP_SERVICE = 12;
    // 用户屏蔽跳转
    public static final int JUMP_BLOCK = 13;

    /**
     * SOURCE retention drops this marker at compile time, and it names no allowed values, so
     * nothing checks that an int is one of the codes above.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Type {}
}
