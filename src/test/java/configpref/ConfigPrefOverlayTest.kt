/*
 * Checks that a ConfigPrefOverlay calls its redraw listener when a ReaderPreferences value
 * changes, but not when the same value is written again and not after release. ReaderPreferences
 * is global, initialised in the constructor. The font size read there is restored in tearDown so
 * later tests start from it.
 */
package configpref

import android.app.Application
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.lanvivan.core.storage.preferences.reader.ReaderPreferences
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = Application::class)
class ConfigPrefOverlayTest {

    /**
     * Unconfined starts coroutines at once in the calling thread, so work launched in this scope
     * needs no dispatcher or looper to be driven.
     */
    private val scope = CoroutineScope(Dispatchers.Unconfined)
    private val originalFontSize: Int

    init {
        ReaderPreferences.init(ApplicationProvider.getApplicationContext<Context>(), false, true)
        originalFontSize = ReaderPreferences.fontSize
    }

    @After
    fun tearDown() {
        ReaderPreferences.fontSize = originalFontSize
        scope.cancel()
    }

    @Test
    fun preferenceChangeAsksForRedrawUntilReleased() {
        var redraws = 0
        val overlay = ConfigPrefOverlay(ConfigPrefPresenter(), scope)
        overlay.setRedrawListener { redraws++ }
        // Counting from this baseline leaves out any redraw triggered by setting the listener, so
        // the asserts hold whether or not attaching draws once.
        val afterAttach = redraws

        ReaderPreferences.fontSize = originalFontSize + 1
        assertEquals(afterAttach + 1, redraws)

        // A write of the same value changes nothing and draws nothing anew.
        ReaderPreferences.fontSize = originalFontSize + 1
        assertEquals(afterAttach + 1, redraws)

        overlay.release()
        ReaderPreferences.fontSize = originalFontSize
        assertEquals(afterAttach + 1, redraws)
    }
}
