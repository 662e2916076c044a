/*
 * Decides whether it handles an internal-server-error exception raised for a download session. The
 * check may block and can be interrupted.
 */
package app.network.errors;

import app.downloader.task.DownloadSession;

import app.error3.AppException;

public interface InternalServerErrorResolver {
    boolean matches(DownloadSession downloadSession, AppException.InternalServerErrorException exception) throws InterruptedException;
}
