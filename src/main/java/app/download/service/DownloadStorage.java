/*
 * Declares a store that returns a task's File while reporting Progress through a callback, and
 * tells whether a task is already downloaded.
 */
package app.download.service;

import app.downloader.task.DownloadTask;
import app.downloader2.Progress;

import java.io.File;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public interface DownloadStorage {

    public File getFile(DownloadTask task, Function1<? super Progress, Unit> function);

    public boolean isDownloaded(DownloadTask task);
}
