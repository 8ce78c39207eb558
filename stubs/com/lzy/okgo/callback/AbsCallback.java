package com.lzy.okgo.callback;

import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;

/**
 * Stand-in for OkGo's callback base (not served): converts the HTTP body and receives the result on
 * the main thread.
 */
public abstract class AbsCallback<T> {

    public abstract T convertResponse(okhttp3.Response response) throws Exception;

    public abstract void onSuccess(Response<T> response);

    public void onError(Response<T> response) {
    }

    /**
     * This stub's requests never call it, while OkGo reports upload progress here.
     */
    public void uploadProgress(Progress progress) {
    }
}
