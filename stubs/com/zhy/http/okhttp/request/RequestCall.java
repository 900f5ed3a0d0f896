// Stand-in for okhttputils (com.zhy:okhttputils), written from the app's callers.
package com.zhy.http.okhttp.request;

import android.os.Handler;
import android.os.Looper;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.FileCallBack;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/** A GET that saves the body to the callback's file; results come on the main thread. */
public class RequestCall {
    private final String url;

    public RequestCall(String url) {
        this.url = url;
    }

    /**
     * Unlike okhttputils, whose RequestCall is built from a request builder and whose execute
     * calls the callback's onBefore before the request and onAfter once it ends, this stub takes a
     * bare url and calls only onError, onResponse and inProgress.
     */
    public void execute(final FileCallBack callback) {
        final Handler main = new Handler(Looper.getMainLooper());
        Request request;
        try {
            request = new Request.Builder().url(url).build();
        } catch (final IllegalArgumentException e) {
            // A malformed url: no call exists, report it as a failure.
            main.post(() -> callback.onError(null, e));
            return;
        }
        OkHttpUtils.getOkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(final Call call, final IOException e) {
                main.post(() -> callback.onError(call, e));
            }

            @Override
            public void onResponse(final Call call, Response response) {
                try (ResponseBody body = response.body()) {
                    if (!response.isSuccessful() || body == null) {
                        throw new IOException("HTTP " + response.code());
                    }
                    final File file = save(body, callback, main);
                    main.post(() -> callback.onResponse(file));
                } catch (final Exception e) {
                    main.post(() -> callback.onError(call, e));
                }
            }
        });
    }

    private static File save(ResponseBody body, final FileCallBack callback, Handler main) throws IOException {
        File dir = new File(callback.getDestFileDir());
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File file = new File(dir, callback.getDestFileName());
        final long total = body.contentLength();
        byte[] buf = new byte[8192];
        long done = 0;
        try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file, false)) {
            int n;
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
                done += n;
                final float progress = total > 0 ? done * 1f / total : 0f;
                main.post(() -> callback.inProgress(progress, total));
            }
        }
        if (total <= 0) {
            final long size = done;
            main.post(() -> callback.inProgress(1f, size));
        }
        return file;
    }
}
