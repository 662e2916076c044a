/*
 * Checks that UploadBookActivity, opened with a VIEW intent for a book it must turn down, sends
 * the user to MainActivity and finishes during onCreate, since only create() is run. One case uses
 * an ftp URI and also expects a toast. The other uses a file inside the app's own data directory
 * and also checks that only one activity is started.
 */
package com.lanvivan.app

import android.content.Intent
import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import com.lanvivan.app.main.MainActivity
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = Lanvivan::class)
class UploadBookActivityTest {

    @Test
    fun aSharedBookItCannotReadSendsTheUserBackToTheMainScreen() {
        // The ftp scheme is the reason this shared book cannot be read; the host is never
        // contacted.
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("ftp://books.test/book.epub"))
            .setClass(ApplicationProvider.getApplicationContext(), UploadBookActivity::class.java)
        val activity = Robolectric.buildActivity(UploadBookActivity::class.java, intent).create().get()

        assertNotNull(ShadowToast.getLatestToast())
        assertEquals(MainActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun aFileFromTheAppsOwnDataIsRefusedAndTheMainScreenOpensOnce() {
        val app = ApplicationProvider.getApplicationContext<Lanvivan>()
        // The path points directly into applicationInfo.dataDir; the file does not have to exist
        // for the refusal.
        val own = File(app.applicationInfo.dataDir, "book.epub")
        val intent = Intent(Intent.ACTION_VIEW, Uri.fromFile(own)).setClass(app, UploadBookActivity::class.java)
        val activity = Robolectric.buildActivity(UploadBookActivity::class.java, intent).create().get()

        // The refused file sends the user back once, and no upload starts after it.
        assertEquals(MainActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
        // Each nextStartedActivity call takes one entry off the queue of started activities, so
        // null here shows nothing was started after MainActivity.
        assertNull(shadowOf(activity).nextStartedActivity)
        assertTrue(activity.isFinishing)
    }
}
