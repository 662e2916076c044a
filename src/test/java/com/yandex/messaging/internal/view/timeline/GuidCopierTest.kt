/*
 * GuidCopierFactory returns a copier for the given environment. Both environments put the text on
 * the clipboard, but only PRODUCTION shows a toast.
 */
package com.yandex.messaging.internal.view.timeline

import android.content.ClipboardManager
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.common.ClipboardController
import com.yandex.messaging.MessengerEnvironment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class GuidCopierTest {

    private val context: Context = ApplicationProvider.getApplicationContext()

    /**
     * Every copier gets a new ClipboardController over the same context, so all of them write to
     * the same system clipboard.
     */
    private fun copier(environment: MessengerEnvironment) =
        GuidCopierFactory.create(context, environment, ClipboardController(context))

    @Test
    fun aGuidIsCopiedAndToastedExceptInTheTestingEnvironment() {
        copier(MessengerEnvironment.PRODUCTION).copyToClipboard("guid-1")
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals("guid-1", clipboard.primaryClip?.getItemAt(0)?.text?.toString())
        assertEquals(1, ShadowToast.shownToastCount())

        // Resetting the toast record means a null latest toast below proves the TESTING copier
        // showed none.
        ShadowToast.reset()
        copier(MessengerEnvironment.TESTING).copyToClipboard("guid-2")
        // The second copy overwrites the first clip.
        assertEquals("guid-2", clipboard.primaryClip?.getItemAt(0)?.text?.toString())
        assertNull(ShadowToast.getLatestToast())
    }
}
