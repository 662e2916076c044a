/*
 * Request policy that runs one file download for its FileDownloadTask and reads every collaborator
 * through that task's static accessors. newRequestBuilder reports the start before it builds the
 * request. parseResponse streams a successful body into the store while forwarding progress. A
 * failed status, a missing body or a failed save is reported with its reason and becomes an error
 * response. handleResult takes the file name as a String, the value parseResponse returns on
 * success. shouldIgnore turns an API error into a failure for the listener.
 */
package com.yandex.messaging.internal.net.file;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import result.ApiResponse2;
import result.Result2;

import com.yandex.messaging.internal.net.ErrorType;
import com.yandex.messaging.internal.net.FileCache;
import com.yandex.messaging.internal.net.RequestPolicy;

class DownloadCallback extends RequestPolicy {
    final FileDownloadTask task;

    DownloadCallback(FileDownloadTask fileDownloadTask) {
        this.task = fileDownloadTask;
    }

    @Override
    public Request.Builder newRequestBuilder() {
        // Analytics and the progress observable learn of the start each time a request builder is
        // asked for, before the request itself is created.
        FileDownloadTask.getCallback(this.task).reportDownloadStart(FileDownloadTask.getFileName(this.task), FileDownloadTask.getFilePath(this.task));
        FileDownloadTask.getObservable(this.task).start(FileDownloadTask.getFileName(this.task));
        return FileDownloadTask.getRequester(this.task).createDownloadRequest(FileDownloadTask.getFileName(this.task), FileDownloadTask.getItems(this.task));
    }

    @Override
    public void handleResult(Object obj) {
        handleFileSaved((String) obj);
    }

    @Override
    public boolean shouldIgnore(ApiResponse2.ApiError apiError) {
        // The error details become a failure result for the listener. The progress entry is then
        // finished rather than failed, so subscribers get FINISHED, not ERROR. This method returns
        // true in every case.
        FileDownloadTask.getListener(this.task).onResult(new Result2.Failure(ErrorType.Companion.parseError(apiError.details)));
        FileDownloadTask.getObservable(this.task).finish(FileDownloadTask.getFileName(this.task));
        return true;
    }

    @Override
    public ApiResponse2 parseResponse(Response response) {
        // A non-2xx status is logged with its code and message, for example "404 : Not Found". It
        // is returned as an error with the same code and message.
        if (!response.isSuccessful()) {
            FileDownloadAnalytics callback = FileDownloadTask.getCallback(this.task);
            String fileName = FileDownloadTask.getFileName(this.task);
            String filePath = FileDownloadTask.getFilePath(this.task);
            callback.reportDownloadFailed(fileName, filePath, response.code() + " : " + response.message());
            return ApiResponse2.error(response.code(), response.message());
        }
        ResponseBody body = response.body();
        // A null body counts as a failure. The returned error still carries the response's own
        // code and message, which belong to a successful status here.
        if (body == null) {
            FileDownloadAnalytics callback2 = FileDownloadTask.getCallback(this.task);
            String fileName2 = FileDownloadTask.getFileName(this.task);
            callback2.reportDownloadFailed(fileName2, FileDownloadTask.getFilePath(this.task), "empty response body");
            return ApiResponse2.error(response.code(), response.message());
        }
        // Wraps the body so that chunks read from it report bytes read and the total to the
        // observable under this file name.
        ProgressResponseBody progressResponseBody = new ProgressResponseBody(body, new ProgressCallback() {
            @Override
            public final void onProgress(long bytesRead, long totalBytes) {
                FileDownloadTask.getObservable(task).update(FileDownloadTask.getFileName(task), bytesRead, totalBytes);
            }
        });
        // The store consumes the wrapped stream, so reading it during save is what emits progress.
        // On success, analytics get the body's content length and type, and the file name becomes
        // the success value.
        if (FileDownloadTask.getStore(this.task).save(FileDownloadTask.getFileName(this.task), progressResponseBody.byteStream(), progressResponseBody.contentType())) {
            FileDownloadTask.getCallback(this.task).reportDownloadSucceeded(FileDownloadTask.getFileName(this.task), progressResponseBody.contentLength(), progressResponseBody.contentType(), FileDownloadTask.getFilePath(this.task));
            return ApiResponse2.success(FileDownloadTask.getFileName(this.task));
        }
        // A save that returns false is reported as "file was not saved". It surfaces as an error
        // built from the HTTP status, which is a success status at this point.
        FileDownloadAnalytics callback3 = FileDownloadTask.getCallback(this.task);
        String fileName3 = FileDownloadTask.getFileName(this.task);
        callback3.reportDownloadFailed(fileName3, FileDownloadTask.getFilePath(this.task), "file was not saved");
        return ApiResponse2.error(response.code(), response.message());
    }

    /**
     * First delivers the success. Then it pushes a final update where done equals total: the cache
     * entry's size, or 0 when there is no entry. Last, it finishes the progress entry.
     */
    public void handleFileSaved(String str) {
        FileDownloadTask.getListener(this.task).onResult(new Result2.Success(str));
        FileCache.CacheEntry entry = FileDownloadTask.getStore(this.task).getEntry(str);
        long contentSize = entry != null ? entry.getSize() : 0;
        FileDownloadTask.getObservable(this.task).update(str, contentSize, contentSize);
        FileDownloadTask.getObservable(this.task).finish(str);
    }
}
