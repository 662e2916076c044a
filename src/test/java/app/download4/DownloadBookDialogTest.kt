/*
 * Checks that showing the download dialog for an unavailable book neither runs the download
 * callback nor opens a dialog. ShadowDialog reports the latest shown dialog, which must be null.
 */
package app.download4

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.book.model.Availability
import app.book.model.Book2
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/**
 * The config uses the plain Application class, so the app's own application setup does not run.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = Application::class)
class DownloadBookDialogTest {

    @Test
    fun unavailableBookIsNeitherDownloadedNorAsked() {
        var downloadRequested = false
        val book = Book2(uuid = "b1", availability = Availability.Unavailable())

        DownloadBookDialog.show(ApplicationProvider.getApplicationContext(), book) { downloadRequested = true }

        assertFalse(downloadRequested)
        assertNull(ShadowDialog.getLatestDialog())
    }
}
