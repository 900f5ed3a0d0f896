// Stand-in for okhttputils (com.zhy:okhttputils), written from the app's callers.
package com.zhy.http.okhttp.callback;

import java.io.File;

import okhttp3.Call;

/** Receives a download saved as destFileDir/destFileName; every call comes on the main thread. */
public abstract class FileCallBack {
    private final String destFileDir;
    private final String destFileName;

    public FileCallBack(String destFileDir, String destFileName) {
        this.destFileDir = destFileDir;
        this.destFileName = destFileName;
    }

    public String getDestFileDir() {
        return destFileDir;
    }

    public String getDestFileName() {
        return destFileName;
    }

    public abstract void onResponse(File response);

    public abstract void onError(Call call, Exception e);

    public abstract void inProgress(float progress, long total);
}
