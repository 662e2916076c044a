/*
 * Checks that messages are shown one at a time: a second message queued behind the first only
 * becomes the current event after onEventHandled().
 */
package toasts

import com.lanvivan.core.ui.utils.UiText
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

class ToastManagerTest {

    @Test
    fun aSecondMessageIsShownAfterTheFirstIsHandled() = runBlocking {
        val toasts = ToastManager()
        val copied = ToastManager.Event.Message(UiText.DynamicString("Copied"))
        val saved = ToastManager.Event.Message(UiText.DynamicString("Saved"))

        toasts.show(copied)
        toasts.show(saved)
        // first() reads the current event without removing it. Only onEventHandled() moves on to
        // the next.
        assertEquals(copied, toasts.events.first())

        toasts.onEventHandled()
        assertEquals(saved, toasts.events.first())
    }
}
