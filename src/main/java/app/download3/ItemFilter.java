package app.download3;

import app.downloader.task.DownloadTask;

/**
 * Predicate used to decide whether a DownloadTask is selected.
 */
public interface ItemFilter {
    boolean matches(DownloadTask downloadTask);
}
