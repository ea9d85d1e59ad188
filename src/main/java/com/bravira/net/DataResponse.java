/*
 * Holds a server reply as a status code, a message and a typed payload; a code of 0 means success.
 */
package com.bravira.net;

public class DataResponse<T> {
    private int code;
    private String msg;
    private T data;

    /**
     * The no-argument constructor lets a JSON parser create the object and then fill in its
     * fields.
     */
    public DataResponse() {
    }

    /**
     * Used for replies built on the client, so data stays null.
     */
    public DataResponse(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public boolean success() {
        return code == 0;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
