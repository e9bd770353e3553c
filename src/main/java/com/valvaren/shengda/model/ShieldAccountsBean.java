/*
 * Read-only account entry with an id, a nickname and an avatarGif.
 */
package com.valvaren.shengda.model;

public class ShieldAccountsBean {
    private String accountId;
    private String nickName;
    private String avatarGif;

    public String getAccountId() { return accountId; }
    public String getNickName() { return nickName; }
    public String getAvatarGif() { return avatarGif; }
}
