/*
 * Holds a single boolean first flag, false until setFirst is called.
 */
package com.valvaren.shengda.model;

public class SendRecordBean {

    private boolean first;

    public boolean isFirst() {
        return first;
    }

    public void setFirst(boolean first) {
        this.first = first;
    }
}
