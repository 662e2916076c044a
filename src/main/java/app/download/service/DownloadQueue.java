package app.download.service;

import java.util.List;

import rx.Completable;

/**
 * Queue of download tasks managed through Completables.
 */
public interface DownloadQueue {

    public Completable add(List tasks);

    public Completable remove(List tasks);

    public Completable clear2();

    public Completable retryAll();
}
