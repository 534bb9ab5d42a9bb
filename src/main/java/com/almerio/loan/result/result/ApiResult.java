/*
 * Read-only holder, with getters alone, for the status code, message and payload of type T.
 */
package com.almerio.loan.result.result;

/**
 * Envelope of every answer of the API: {"code": int, "msg": String, "data": T}. Only code 200
 * counts as success; data is null when the answer carries none.
 */
public class ApiResult<T> {
    private int code;
    private String msg;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }

    /**
     * Example: code 201 or 0 gives false.
     */
    public boolean isSuccess() {
        return code == 200;
    }
}
