package com.lzy.okgo.request;

import java.io.File;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Stand-in for OkGo's POST request (not served): a form body, multipart when a file is among the
 * parameters; with isSpliceUrl(true) the plain parameters also go in the query string.
 */
public class PostRequest<T> extends Request<T, PostRequest<T>> {

    private boolean spliceUrl;

    public PostRequest(String url) {
        super(url);
    }

    public PostRequest<T> isSpliceUrl(boolean spliceUrl) {
        this.spliceUrl = spliceUrl;
        return this;
    }

    @Override
    protected okhttp3.Request buildRequest() {
        RequestBody body;
        if (params.fileParamsMap.isEmpty()) {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, String> entry : params.urlParamsMap.entrySet()) {
                form.add(entry.getKey(), entry.getValue());
            }
            body = form.build();
        } else {
            MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (Map.Entry<String, String> entry : params.urlParamsMap.entrySet()) {
                multipart.addFormDataPart(entry.getKey(), entry.getValue());
            }
            for (Map.Entry<String, File> entry : params.fileParamsMap.entrySet()) {
                File file = entry.getValue();
                // This stub sends every file as application/octet-stream, while OkGo guesses each
                // file's type from its name.
                multipart.addFormDataPart(entry.getKey(), file.getName(),
                        RequestBody.create(MediaType.get("application/octet-stream"), file));
            }
            body = multipart.build();
        }
        return new okhttp3.Request.Builder().url(spliceUrl ? urlWithParams() : url).tag(tag).post(body).build();
    }
}
