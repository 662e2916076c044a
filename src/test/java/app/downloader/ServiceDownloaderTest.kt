/*
 * Verifies that ServiceDownloader's stopAll and checkAllTasks reach the download manager as
 * cancelAll and resumeAll. The connector calls back at once with a connection exposing the
 * recording manager. Awaiting each Completable keeps the two labels in call order.
 */
package app.downloader

import android.content.Context
import app.download.service.DownloadManager2
import app.downloader.task.DownloadTask
import downloader.service.Connection
import downloader.service.ServiceConnector
import org.junit.Assert.assertEquals
import org.junit.Test
import rx.Completable

class ServiceDownloaderTest {

    /** Records which controller call each downloader operation makes. */
    private val manager = object : DownloadManager2 {
        val calls = mutableListOf<String>()
        // download and pause complete without recording, so only the two calls under test leave
        // labels.
        override fun download(tasks: List<Any>, options: DownloadTask.Options): Completable = Completable.complete()
        override fun pause(tasks: List<Any>): Completable = Completable.complete()
        override fun cancelAll(): Completable = Completable.fromAction { calls += "cancelAll" }
        override fun resumeAll(): Completable = Completable.fromAction { calls += "resumeAll" }
    }

    private val connector = object : ServiceConnector {
        // onConnected is called synchronously inside connect, and the connection's unbind does
        // nothing.
        override fun connect(onConnected: (Connection) -> Unit) {
            onConnected(object : Connection {
                override fun getDownloaderConnectionController(): DownloadManager2 = manager
                override fun unbind(context: Context) = Unit
            })
        }

        override fun disconnect(connection: Connection) = Unit
    }

    @Test
    fun stopAllCancelsEveryDownloadAndCheckAllTasksResumesThem() {
        val downloader = ServiceDownloader(connector)

        downloader.stopAll().await()
        downloader.checkAllTasks().await()

        assertEquals(listOf("cancelAll", "resumeAll"), manager.calls)
    }
}
