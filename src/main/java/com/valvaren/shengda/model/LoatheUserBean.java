/*
 * Holds an accountId, an avatarGif and a nickName for one user entry. It is Serializable through
 * LoatheType, and all three fields are plain Strings returned exactly as set, null until assigned.
 */
package com.valvaren.shengda.model;

public class LoatheUserBean extends LoatheType{

    /**
     * accountId : dfafafd
     * avatarGif : www.baidu.com/image/1.gif
     * nickName : xxx
     */

    private String accountId;
    private String avatarGif;
    private String nickName;

    public String getAccountId() {
        return accountId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public String getAvatarGif() {
        return avatarGif;
    }

    public void setAvatarGif(String avatarGif) {
        this.avatarGif = avatarGif;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }
}
