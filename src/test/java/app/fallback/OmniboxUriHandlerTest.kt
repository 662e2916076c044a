/*
 * Checks that OmniboxUriHandler reads a document from another app's provider but declines a uri
 * under the app's own file provider authority. Each request is an https uri whose uri query
 * parameter carries the content uri. The nested provider is registered under both authorities and
 * serves the same text for each, so any difference in outcome comes from the handler and not from
 * the providers. The test calls interceptRequest and reads the data stream of the object it
 * returns.
 */
package app.fallback

import android.app.Application
import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.net.Uri
import android.os.ParcelFileDescriptor
import androidx.test.core.app.ApplicationProvider
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import telemetry2.NoopEventListener

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = Application::class)
class OmniboxUriHandlerTest {

    /** A provider serving one text file for any uri. */
    class TextFileProvider : ContentProvider() {
        override fun onCreate() = true
        override fun getType(uri: Uri) = "text/plain"
        /**
         * Every call rewrites served.txt in the cache dir and opens it read-only. The uri and mode
         * are ignored, so both authorities hand back the same text.
         */
        override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor {
            val file = File(context!!.cacheDir, "served.txt").apply { writeText("secret") }
            return ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY)
        }
        override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, sort: String?): Cursor? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0
    }

    /**
     * The inner uri is percent-encoded so that its colon, slashes and percent signs stay inside a
     * single query value. For example, image%3A1 becomes image%253A1 within the outer uri.
     */
    private fun omnibox(uri: String) = Uri.parse("https://alice-omnibox/?uri=" + Uri.encode(uri))

    @Test
    fun servesAPickedFileButNotTheAppsOwnProvider() {
        // The app's own FileProvider (its logs) and another app's documents provider, whose file the user picked.
        Robolectric.setupContentProvider(TextFileProvider::class.java, "com.lanvivan.fileprovider")
        Robolectric.setupContentProvider(TextFileProvider::class.java, "com.android.providers.media.documents")
        val handler = OmniboxUriHandler(NoopEventListener(), ApplicationProvider.getApplicationContext())

        val picked = handler.interceptRequest(omnibox("content://com.android.providers.media.documents/document/image%3A1"))
        assertEquals("secret", picked!!.data!!.bufferedReader().readText())
        // A null result means the handler declined the request, even though the provider under
        // this authority would have served the same text.
        assertNull(handler.interceptRequest(omnibox("content://com.lanvivan.fileprovider/logs/logs_1.txt")))
    }
}
