/*
 * Coordinates one file download. The constructor stores its collaborators and at once calls start.
 * start either answers from the cache or runs a DownloadCallback through the authorized session.
 * The package-private static getters let DownloadCallback read the task's fields. cancel marks the
 * task cancelled, tells the progress observable, and cancels any call in flight.
 */
package com.yandex.messaging.internal.net.file;

import result.Result2;

import com.yandex.messaging.Cancellable;
import com.yandex.messaging.internal.authorized.AuthorizedSession;
import com.yandex.messaging.internal.net.FileCallFactory;
import com.yandex.messaging.internal.net.MessagingApi;

public class FileDownloadTask {
    /**
     * Handle of the running download call; it is null before startDownload runs and after cancel.
     */
    private Cancellable activeCall;
    private boolean cancelled;
    private final FileDownloadAnalytics callback;
    private final AuthorizedSession client;
    private final String fileName;
    private final String filePath;
    private final Iterable items;
    private final MessagingApi.ResultCallback listener;
    private final FileProgressObservable observable;
    private final FileCallFactory requester;
    private final FileCacheManager store;

    public FileDownloadTask(String fileName, String filePath, Iterable items, boolean forceDownload, FileCallFactory requester, AuthorizedSession client, FileCacheManager store, MessagingApi.ResultCallback listener, FileProgressObservable observable, FileDownloadAnalytics callback) {
        this.cancelled = false;
        this.items = items;
        this.client = client;
        this.store = store;
        this.requester = requester;
        this.fileName = fileName;
        this.filePath = filePath;
        this.listener = listener;
        this.observable = observable;
        this.callback = callback;
        // Work begins during construction. On a cache hit the listener can be called before the
        // constructor returns, and cancelled is still false at that point.
        start(forceDownload);
    }

    static FileCacheManager getStore(FileDownloadTask task) {
        return task.store;
    }

    static FileCallFactory getRequester(FileDownloadTask task) {
        return task.requester;
    }

    static FileDownloadAnalytics getCallback(FileDownloadTask task) {
        return task.callback;
    }

    static String getFileName(FileDownloadTask task) {
        return task.fileName;
    }

    static String getFilePath(FileDownloadTask task) {
        return task.filePath;
    }

    static FileProgressObservable getObservable(FileDownloadTask task) {
        return task.observable;
    }

    static Iterable getItems(FileDownloadTask task) {
        return task.items;
    }

    static MessagingApi.ResultCallback getListener(FileDownloadTask task) {
        return task.listener;
    }

    private void start(boolean forceDownload) {
        // A cached file is reported right away unless a fresh download is forced.
        if (forceDownload || !this.store.contains(this.fileName)) {
            startDownload();
        } else if (!this.cancelled) {
            this.listener.onResult(new Result2.Success(this.fileName));
        }
    }

    private void startDownload() {
        this.activeCall = this.client.execute(new DownloadCallback(this));
    }

    /**
     * Sets cancelled and notifies the observable even when no call is active. activeCall is
     * cleared after cancelling, so a second cancel does not cancel the same call again.
     */
    public void cancel() {
        this.cancelled = true;
        this.observable.cancel(this.fileName);
        Cancellable cancellable = this.activeCall;
        if (cancellable != null) {
            cancellable.cancel();
            this.activeCall = null;
        }
    }
}
