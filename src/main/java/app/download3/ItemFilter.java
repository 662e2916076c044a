package app.download3;

import app.downloader.task.DownloadTask;

/**
 * Resolves a download error for a DownloadTask; returns whether the task is retried.
 */
public interface ItemFilter {
    boolean onRetry(DownloadTask downloadTask);
}
