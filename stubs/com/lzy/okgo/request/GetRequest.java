package com.lzy.okgo.request;

/**
 * Stand-in for OkGo's GET request (not served): the parameters go in the query string.
 */
public class GetRequest<T> extends Request<T, GetRequest<T>> {

    public GetRequest(String url) {
        super(url);
    }

    @Override
    protected okhttp3.Request buildRequest() {
        return new okhttp3.Request.Builder().url(urlWithParams()).tag(tag).get().build();
    }
}
