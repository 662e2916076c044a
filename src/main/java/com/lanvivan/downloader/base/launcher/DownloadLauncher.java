/*
 * Contract for starting a list of download tasks on a given download queue.
 */
package com.lanvivan.downloader.base.launcher;

import app.download.service.DownloadQueue;
import app.downloader.task.DownloadTask;

import java.util.List;

public interface DownloadLauncher {

    void launch(List<DownloadTask> tasks, DownloadQueue downloadQueue);

}
