/*
 * Serializable holder for an avatarGif, a nickName and a sound value, all Strings stored and
 * returned unchanged; nothing here loads or plays the sound, and unset fields are null.
 */
package com.valvaren.shengda.model;

import java.io.Serializable;

public class OtherSoundBean implements Serializable{
    private String avatarGif;
    private String nickName;
    private String sound;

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

    public String getSound() {
        return sound;
    }

    public void setSound(String sound) {
        this.sound = sound;
    }
}
