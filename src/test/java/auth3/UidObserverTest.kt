/*
 * Registers a test ContentProvider under the authority UidObserver queries, then checks readUid.
 * The uid in the provider's single row is returned, and an empty cursor gives 0. The provider
 * answers from the companion's signedInUid, which each step sets before reading.
 */
package auth3

import android.app.Application
import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = Application::class)
class UidObserverTest {

    /** The car's sign-in provider, holding the signed-in uid when there is one. */
    class CarUidProvider : ContentProvider() {
        override fun onCreate() = true
        /**
         * One column, uid_id, with a row only when signedInUid is set; otherwise the cursor has no
         * rows.
         */
        override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, sort: String?): Cursor =
            MatrixCursor(arrayOf("uid_id")).apply { signedInUid?.let { addRow(arrayOf<Any>(it)) } }
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0
    }

    @Test
    fun readsTheCarsSignedInUidAndZeroWhenNobodyIsSignedIn() {
        // The provider is registered under the authority the observer queries, before the observer
        // is created.
        Robolectric.setupContentProvider(CarUidProvider::class.java, "yandex.auto.PassportUidContentProvider")
        val observer = UidObserver.create(ApplicationProvider.getApplicationContext())

        signedInUid = 4242L
        assertEquals(4242L, observer.readUid())

        signedInUid = null
        assertEquals(0L, observer.readUid())
    }

    /**
     * Static, so the provider instance Robolectric creates reads the same value the test sets.
     */
    private companion object {
        @JvmStatic
        var signedInUid: Long? = null
    }
}
