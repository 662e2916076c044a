package com.lanvivan.downloader.base.launcher;

import app.download.service.DownloadQueue;

import java.util.List;

/**
 * Starts the given tasks using the given download queue.
 */
public interface DownloadLauncher {

    void launch(List tasks, DownloadQueue downloadQueue);

}
