/*
 * Holds one bound download service: the controller taken from the service's binder, and the
 * ServiceConnection needed to unbind it. Unbind releases the binding through the given context and
 * clears the connected flag.
 */
package downloader.service

import android.content.Context
import android.content.ServiceConnection
import app.download.service.DownloadManager2

data class ServiceConnection2(
    private val downloaderConnectionController: DownloadManager2,
    private val serviceConnection: ServiceConnection,
) : Connection {

    var connected = true

    override fun getDownloaderConnectionController(): DownloadManager2 = downloaderConnectionController

    override fun unbind(context: Context) {
        context.unbindService(serviceConnection)
        connected = false
    }

    override fun toString(): String =
        "Connection(downloaderConnectionController=$downloaderConnectionController, serviceConnection=$serviceConnection)"

}
