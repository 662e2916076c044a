package downloader.service;

import app.download.service.DownloadManager2;

import android.content.Context;

/**
 * Gives the bound service's download controller, and unbinds from the service.
 */
public interface Connection {


    DownloadManager2 getDownloaderConnectionController();

    void unbind(Context context);
}
