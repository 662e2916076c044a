/*
 * Declares one interruptible call that takes a DownloadTask and returns a boolean.
 */
package network2;

import app.downloader.task.DownloadTask;

public interface NetworkResolver {
    boolean waitForNetwork(DownloadTask task) throws InterruptedException;
}
