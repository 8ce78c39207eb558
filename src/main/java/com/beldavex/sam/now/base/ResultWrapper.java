/*
 * Response envelope holding an outer code and a nested ResultBody that repeats BaseResult's code,
 * message, description and typed payload. The data field uses the raw ResultBody type, so the
 * payload's type argument is lost and callers cast what getPayload returns. No success check is
 * provided, so callers compare codes themselves.
 */
package com.beldavex.sam.now.base;

public class ResultWrapper {

    private int code;
    private ResultBody data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public ResultBody getData() {
        return data;
    }

    public void setData(ResultBody data) {
        this.data = data;
    }

    /**
     * Static nested class, so it can be created and deserialized without an outer ResultWrapper
     * instance.
     */
    public static class ResultBody<T> {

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
    }
}
