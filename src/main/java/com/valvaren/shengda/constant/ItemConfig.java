/*
 * Declares two distinct int constants, 0x01 and 0x02.
 */
package com.valvaren.shengda.constant;

public class ItemConfig {

    public final static int MEADL_BEAN = 0x01;
    public final static int MEADL_TYPE = 0x02;
}
