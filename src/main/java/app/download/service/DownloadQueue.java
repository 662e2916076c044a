/*
 * Declares queue edits as RxJava Completables: adding tasks, removing them by UUID string,
 * clearing, and retrying all.
 */
package app.download.service;

import app.downloader.task.DownloadTask;

import java.util.List;

import rx.Completable;

public interface DownloadQueue {

    public Completable add(List<DownloadTask> tasks);

    public Completable remove(List<String> taskUuids);

    public Completable clear2();

    public Completable retryAll();
}
