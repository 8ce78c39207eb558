package com.lzy.okgo.model;

/**
 * Stand-in for OkGo's response (not served): the converted body, null for a failure.
 */
public class Response<T> {

    private final T body;

    public Response(T body) {
        this.body = body;
    }

    public T body() {
        return body;
    }
}
