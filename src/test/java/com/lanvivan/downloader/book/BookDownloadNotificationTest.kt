/*
 * Starts BookDownloaderService under Robolectric with the real Lanvivan application and checks the
 * title and text of the foreground notification it shows against the app's strings. The
 * notification comes later, so the test polls the service's shadow and advances the main looper
 * between checks, then destroys the service.
 */
package com.lanvivan.downloader.book

import android.app.Notification
import android.content.Intent
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.lanvivan.app.Lanvivan
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = Lanvivan::class)
class BookDownloadNotificationTest {

    @Test
    fun theBookDownloaderShowsItsOwnTitle() {
        val app = ApplicationProvider.getApplicationContext<Lanvivan>()
        // Started as DownloadUsecaseImpl starts it: the service goes to the foreground with its notification.
        val controller = Robolectric.buildService(BookDownloaderService::class.java, Intent(app, BookDownloaderService::class.java))
        // startCommand(0, 1) passes no flags and start id 1.
        val service = controller.create().startCommand(0, 1).get()
        var notification: Notification? = null
        // Up to 40 tries of 50 ms sleep plus 50 ms of looper time; once a notification is seen the
        // remaining tries do nothing.
        repeat(40) {
            if (notification == null) {
                Thread.sleep(50)
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
                notification = shadowOf(service).lastForegroundNotification
            }
        }
        // Destroying before the asserts means the service is torn down even when a check below
        // fails.
        controller.destroy()
        assertNotNull("the service showed no notification", notification)
        // Strings are looked up by resource name at run time rather than through a generated R
        // field.
        fun string(name: String) = app.getString(app.resources.getIdentifier(name, "string", app.packageName))
        assertEquals(string("downloader_books_title_in_progress"), notification!!.extras.getCharSequence(Notification.EXTRA_TITLE).toString())
        assertEquals(string("downloader_tap_to_cancel"), notification!!.extras.getCharSequence(Notification.EXTRA_TEXT).toString())
    }
}
