/*
 * Mutable pair of a tag string and a message string with plain getters and setters. Nothing is
 * validated, so either value may be null.
 */
package com.melbebex.www.tobaccopricelabel.bean;

public class MessageEvent {
    private String mTag;
    private String mMessage;

    public MessageEvent(String tag, String message) {
        this.mTag = tag;
        this.mMessage = message;
    }

    public String getTag() {
        return mTag;
    }

    public void setTag(String tag) {
        this.mTag = tag;
    }

    public String getMessage() {
        return mMessage;
    }

    public void setMessage(String message) {
        this.mMessage = message;
    }
}
