/*
 * Outer envelope with its own code and message around a BaseResult, so one response carries two
 * codes: this outer one and the inner code that BaseResult.isSuccess checks.
 */
package com.beldavex.sam.now.base;

/**
 * 一层请求结果
 */

public class HttpResult<T> {
    /**
     * 返回码
     */
    private int code;

    /**
     * 请求网络返回信息
     */
    private String msg;

    /**
     * 请求结果的数据
     */
    private BaseResult<T> data;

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

    public BaseResult<T> getData() {
        return data;
    }

    public void setData(BaseResult<T> data) {
        this.data = data;
    }

    @Override
    public String toString() {
        // The labels "ret" and "httpMsg" differ from the field names code and msg, and data prints
        // through BaseResult's default toString.
        return "BaseResultHttp{" +
                "ret=" + code +
                ", httpMsg='" + msg + '\'' +
                ", data=" + data +
                '}';
    }
}
