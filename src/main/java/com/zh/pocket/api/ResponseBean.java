package com.zh.pocket.api;

/**
 * The envelope of every server reply; code 1 means success.
 */
public class ResponseBean {

    private int code;
    private String message;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
