/*
 * Puts a PNG file uri on the system clipboard and checks that ClipboardImageHandler.onPaste
 * reports success. It also checks that onPaste passes exactly that uri to the composer in a single
 * onAttachmentsSend call. The composer records each attachment list it receives.
 */
package app.input

import android.content.ClipData
import android.content.ClipboardManager
import android.net.Uri
import app.common.ClipboardController
import com.yandex.messaging.AppMetricaReporter
import com.yandex.messaging.internal.entities.ForwardMessageRef
import java.io.File
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class ClipboardImageHandlerTest {

    @Test
    fun pastedImageIsSentAsAnAttachment() {
        val context = RuntimeEnvironment.getApplication()
        // The file is given three bytes so that the uri points at a real, non-empty file in the
        // cache dir.
        val uri = Uri.fromFile(File(context.cacheDir, "photo.png").apply { writeBytes(byteArrayOf(1, 2, 3)) })
        context.getSystemService(ClipboardManager::class.java)!!
            .setPrimaryClip(ClipData("photo", arrayOf("image/png"), ClipData.Item(uri)))
        val sent = mutableListOf<List<Uri>>()
        val composer = object : MessageComposeListener {
            override fun onAttachmentsSend(
                attaches: List<Uri>, text: String?, attachStrs: Array<String>?, forwards: Array<ForwardMessageRef>?
            ) {
                sent += attaches
            }
        }
        // Every method of this dynamic proxy returns null and does nothing else.
        val reporter = Proxy.newProxyInstance(
            javaClass.classLoader, arrayOf(AppMetricaReporter::class.java)
        ) { _, _, _ -> null } as AppMetricaReporter

        val pasted = ClipboardImageHandler(context, ClipboardController(context), composer, reporter).onPaste()

        assertTrue(pasted)
        // A single inner list means onAttachmentsSend ran exactly once, with the pasted uri as its
        // only attachment.
        assertEquals(listOf(listOf(uri)), sent)
    }
}
