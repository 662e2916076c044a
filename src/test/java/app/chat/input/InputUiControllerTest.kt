/*
 * Tests ChatInputView's text input. focusInput puts the cursor after the draft, at index 5 for
 * "draft". InputUiController.clearWriting then empties the text while the input keeps focus.
 */
package app.chat.input

import android.app.Activity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class InputUiControllerTest {

    @Test
    fun focusContinuesTheDraftAndClearEmptiesOnlyTheText() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val ui = ChatInputView(activity)
        // Puts the input view into the activity's window before it is focused.
        activity.setContentView(ui.root)

        ui.textInput.setText("draft")
        ui.textInput.focusInput()
        assertTrue(ui.textInput.hasFocus())
        assertEquals(5, ui.textInput.selectionStart)

        InputUiController(ui).clearWriting()
        assertEquals("", ui.textInput.text.toString())
        assertTrue(ui.textInput.hasFocus())
    }
}
