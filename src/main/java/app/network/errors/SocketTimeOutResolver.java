/*
 * Decides whether it handles a socket-timeout exception raised for a download session. The check
 * may block and can be interrupted.
 */
package app.network.errors;

import app.downloader.task.DownloadSession;

import app.error3.AppException;

public interface SocketTimeOutResolver {
    boolean matches(DownloadSession downloadSession, AppException.SocketTimeoutException socketTimeoutFailureException)throws InterruptedException;
}
