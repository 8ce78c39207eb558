package com.lzy.okgo.request;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;

/**
 * Stand-in for OkGo's request builder (not served): url, tag and parameters, sent through okhttp;
 * the callback runs on the main thread.
 */
public abstract class Request<T, R extends Request<T, R>> {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    protected final String url;
    protected Object tag;
    protected HttpParams params = new HttpParams();

    Request(String url) {
        this.url = url;
    }

    @SuppressWarnings("unchecked")
    public R tag(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R params(HttpParams params) {
        this.params = params;
        return (R) this;
    }

    /** The url with the plain parameters added to its query string. */
    protected String urlWithParams() {
        HttpUrl.Builder builder = HttpUrl.get(url).newBuilder();
        for (Map.Entry<String, String> entry : params.urlParamsMap.entrySet()) {
            builder.addQueryParameter(entry.getKey(), entry.getValue());
        }
        return builder.build().toString();
    }

    protected abstract okhttp3.Request buildRequest();

    public void execute(final AbsCallback<T> callback) {
        Call call = OkGo.getInstance().getOkHttpClient().newCall(buildRequest());
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (!call.isCanceled()) {
                    // In this stub an error gives only a null body, with no status code or
                    // exception, while OkGo's error response holds the failure's cause.
                    MAIN.post(() -> callback.onError(new Response<>(null)));
                }
            }

            @Override
            public void onResponse(Call call, okhttp3.Response response) {
                try {
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code());
                    }
                    T body = callback.convertResponse(response);
                    MAIN.post(() -> {
                        if (!call.isCanceled()) {
                            callback.onSuccess(new Response<>(body));
                        }
                    });
                } catch (Exception e) {
                    MAIN.post(() -> callback.onError(new Response<>(null)));
                } finally {
                    response.close();
                }
            }
        });
    }
}
