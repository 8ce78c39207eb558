/*
 * Response body with a numeric code, message, description and typed payload. isSuccess treats code
 * 0 as success, so a body with code 0 and a null payload still counts as a success.
 */
package com.beldavex.sam.now.base;

public class BaseResult<T> {

    private int code;
    private String msg;
    private String desc;
    private T payload;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public T getPayload() {
        return payload;
    }

    public void setPayload(T payload) {
        this.payload = payload;
    }

    public boolean isSuccess() {
        return getCode() == 0;
    }
}
