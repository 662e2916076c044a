/*
 * Downloads a URL into a file through RequestSender and hands the file to a listener. download
 * sends the request immediately and returns the task as its cancel handle. The response body is
 * copied into the target file through AtomicFileOutput. The task records the looper of the thread
 * that created it, and its callbacks and cancel assert that they run on that looper.
 */
package com.yandex.messaging.internal.authorized;

import android.os.Handler;
import android.os.Looper;

import app.ui.util.FileUtils;

import com.yandex.messaging.Cancellable;
import com.yandex.messaging.internal.net.RequestPolicy;

import io.file.AtomicFileOutput;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.UUID;

import javax.inject.Inject;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import result.ApiResponse2;

import debug.Assertions;

public class FileDownloader {
    private final RequestSender sender;

    @Inject
    FileDownloader(RequestSender sender) {
        this.sender = sender;
    }

    /**
     * Must be called on a thread that has a Looper, because the task creates a Handler for the
     * current thread. RequestSender also asserts that this is its logic looper.
     */
    public Cancellable download(String url, File file, DownloadListener downloadListener) {
        return new DownloadTask(url, sender, downloadListener, file);
    }

    public interface DownloadListener {
        void onComplete(File file);
    }

    private static class DownloadTask implements Cancellable {
        /**
         * Captures the creating thread's looper; every later assertion in the task compares
         * against it.
         */
        private final Looper looper = new Handler().getLooper();
        private final File file;
        private DownloadListener listener;
        private Cancellable request;

        private DownloadTask(String str, RequestSender requestSender, DownloadListener downloadListener, File file) {
            this.file = file;
            this.listener = downloadListener;
            // A random UUID serves as the request's method name, so each download gets its own
            // tag.
            this.request = requestSender.sendRequest(UUID.randomUUID().toString(), new RequestPolicy() {
                @Override
                public ApiResponse2 parseResponse(Response response) {
                    // A status outside 2xx and a missing body both map to httpError with the
                    // response's code and message.
                    if (!response.isSuccessful()) {
                        return ApiResponse2.httpError(response.code(), response.message());
                    }
                    ResponseBody body = response.body();
                    if (body == null) {
                        return ApiResponse2.httpError(response.code(), response.message());
                    }

                    // Copy the response body into the target file.
                    try (InputStream input = body.byteStream()) {
                        ApiResponse2 result;
                        try (OutputStream outputStream = AtomicFileOutput.openAtomicOutput(file)) {
                            FileUtils.copy(input, outputStream);
                            // The success value is the target file itself, which handleResult
                            // casts back to File.
                            result = ApiResponse2.success(file);
                        }
                        return result;
                    } catch (IOException e) {
                        return ApiResponse2.failure();
                    }
                }

                @Override
                public void handleResult(Object result) {
                    notifyComplete((File) result);
                }

                @Override
                public Request.Builder newRequestBuilder() {
                    // OkHttp's Request.Builder defaults to GET, so the download is a GET to the
                    // given URL.
                    Assertions.assertSame(looper, Looper.myLooper());
                    return new Request.Builder().url(str);
                }

                public void notifyComplete(File file) {
                    Assertions.assertSame(looper, Looper.myLooper());
                    listener.onComplete(file);
                }
            });
        }

        @Override
        public void cancel() {
            Assertions.assertSame(looper, Looper.myLooper());
            request.cancel();
            this.request = Cancellable.empty();
            this.listener = null;
        }
    }
}
