/*
 * Declares download control as RxJava Completables: downloading or pausing a list of tasks, and
 * cancelling or resuming all of them.
 */
package app.download.service;

import app.downloader.task.DownloadTask;

import java.util.List;

import rx.Completable;

public interface DownloadManager2 {

    public Completable download(List<Object> tasks, DownloadTask.Options options);

    public Completable pause(List<Object> tasks);

    public Completable cancelAll();

    public Completable resumeAll();
}
