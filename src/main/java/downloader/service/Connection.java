package downloader.service;

import app.download.service.DownloadManager;

import android.content.Context;

/**
 * Provides the DownloadManager registry and accepts the application Context.
 */
public interface Connection {


    DownloadManager getRegistry();

    void attachContext(Context applicationContext);
}
