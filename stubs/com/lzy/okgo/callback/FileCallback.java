package com.lzy.okgo.callback;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/**
 * Stand-in for OkGo's FileCallback (not served): the body saved to a temporary file.
 */
public abstract class FileCallback extends AbsCallback<File> {

    @Override
    public File convertResponse(okhttp3.Response response) throws Exception {
        // This stub saves to a temporary file, while OkGo saves to a download folder under a
        // chosen file name.
        File file = File.createTempFile("okgo", null);
        Files.copy(response.body().byteStream(), file.toPath(), StandardCopyOption.REPLACE_EXISTING);
        return file;
    }
}
