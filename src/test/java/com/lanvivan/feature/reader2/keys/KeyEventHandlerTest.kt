/*
 * Checks how KeyEventHandler routes keys to a NavigationManager depending on the
 * isTurnPageByVolumeKeys preference. With the preference on, volume down on key down gives a
 * forward turn and volume up gives a backward turn. The matching key up is consumed without a
 * second command. With the preference off, or for a key other than volume, handle returns false
 * and no command appears. Commands are read from pageCommands with a short timeout, and
 * onPageCommandHandled is called between reads.
 */
package com.lanvivan.feature.reader2.keys

import android.app.Application
import android.content.Context
import android.util.Size
import android.view.KeyEvent
import androidx.test.core.app.ApplicationProvider
import com.lanvivan.core.storage.preferences.reader.ReaderPreferences
import com.lanvivan.feature.reader2.feature.navigation.NavigationManager
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeoutOrNull
import navigation.NavigationCommands
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = Application::class)
class KeyEventHandlerTest {

    /**
     * The viewport is empty and the chapter position null; the volume keys are still expected to
     * produce turns.
     */
    private val navigation = NavigationManager(chapterPosition = { null }, viewportSize = { Size(0, 0) }, onMenuTap = {})
    /**
     * The handler forwards to navigation, the same instance whose pageCommands the tests read.
     */
    private val handler = KeyEventHandler(navigation)

    @Before
    fun setUp() {
        ReaderPreferences.init(ApplicationProvider.getApplicationContext<Context>(), false, true)
    }

    @After
    fun tearDown() {
        // The preference is stored, so it is switched back off. The second test's first check
        // depends on volume keys being off at its start.
        ReaderPreferences.isTurnPageByVolumeKeys = false
    }

    /**
     * Returns the first pending command, or null when none arrives within 100 ms.
     */
    private fun pendingTurn(): NavigationCommands.PageCommand? = runBlocking {
        withTimeoutOrNull(100) { navigation.pageCommands.first() }
    }

    @Test
    fun volumeKeysTurnPagesWhenSwitchedOn() {
        ReaderPreferences.isTurnPageByVolumeKeys = true

        assertTrue(handler.handle(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN)))
        assertEquals(NavigationCommands.PageCommand.Turn(isForward = true), pendingTurn())

        // Clears the forward turn so that the null read below can only reflect the key up.
        navigation.onPageCommandHandled()
        // The key up still returns true, consuming the release, but it must not emit another turn.
        assertTrue(handler.handle(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_VOLUME_DOWN)))
        assertNull(pendingTurn())

        assertTrue(handler.handle(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)))
        assertEquals(NavigationCommands.PageCommand.Turn(isForward = false), pendingTurn())
    }

    @Test
    fun keysAreLeftToTheScreenWhenSwitchedOffOrNotVolume() {
        // The preference is still off here, so volume down is not consumed.
        assertFalse(handler.handle(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN)))
        ReaderPreferences.isTurnPageByVolumeKeys = true
        // The preference is on, but ENTER is not a volume key, so it is not consumed and
        // pageCommands stays empty.
        assertFalse(handler.handle(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER)))
        assertNull(pendingTurn())
    }
}
