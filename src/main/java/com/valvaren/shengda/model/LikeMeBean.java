/*
 * Serializable holder with two int fields, accostedStatus and num, two text fields, popText and
 * title, and a list of avatarGifs strings. The int fields read 0 when never set, while the text
 * fields and the list stay null; the sample values in the field comment show the expected shape of
 * each key.
 */
package com.valvaren.shengda.model;

import java.io.Serializable;
import java.util.List;

public class LikeMeBean implements Serializable {
    /**
     * accostedStatus : 1
     * num : 11
     * popText : string
     * title : string
     */

    private int accostedStatus;
    private int num;
    private String popText;
    private String title;
    /**
     * avatarGifs is absent from the sample above; the getter returns the same list reference that
     * was set, so changes made through it are shared.
     */
    private List<String> avatarGifs;

    public int getAccostedStatus() {
        return accostedStatus;
    }

    public void setAccostedStatus(int accostedStatus) {
        this.accostedStatus = accostedStatus;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public String getPopText() {
        return popText;
    }

    public void setPopText(String popText) {
        this.popText = popText;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<String> getAvatarGifs() {
        return avatarGifs;
    }

    public void setAvatarGifs(List<String> avatarGifs) {
        this.avatarGifs = avatarGifs;
    }
}
