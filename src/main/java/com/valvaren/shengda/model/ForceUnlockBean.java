/*
 * Code and message strings, read through getters only.
 */
package com.valvaren.shengda.model;

public class ForceUnlockBean {
    private String code;
    private String message;

    public String getCode() { return code; }
    public String getMessage() { return message; }
}
