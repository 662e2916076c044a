/*
 * Drives MessageSelectionHandler against a SelectionState for one chat. A listener records each
 * selection event. The test checks that a long click starts selecting and that plain clicks only
 * act while a selection is active. The recorded events must show the panel shown on the first
 * selection and hidden after the last deselection.
 */
package selection

import chatselection.SelectionState
import com.yandex.messaging.ChatIdMapper
import com.yandex.messaging.internal.LocalMessageRef
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A message selected in the timeline reaches the chat's selection state, which the selection panel listens to. */
@RunWith(RobolectricTestRunner::class)
class MessageSelectionHandlerTest {

    /**
     * One state is shared by the handler and the recording listener. Counter updates are not
     * recorded.
     */
    private val state = SelectionState(ChatIdMapper.fromChatId("chat/1"))
    private val events = mutableListOf<String>()

    init {
        state.addListener(object : SelectionState.Listener {
            override fun onSelected(id: Long, ref: LocalMessageRef?) { events += "selected $id" }
            override fun onDeselected(id: Long, ref: LocalMessageRef?) { events += "deselected $id" }
            override fun show() { events += "show" }
            override fun hide() { events += "hide" }
            override fun updateCounter() = Unit
        })
    }

    @Test
    fun clickSelectsOnlyWhileSelecting_longClickToggles() {
        val holder = MessageSelectionHandler()
        // Before a model is set, a long click is not handled.
        assertFalse(holder.handleLongClick(7L, null, null, null))
        holder.setModel(state)
        val ref = LocalMessageRef.fromTimestamp(100L)

        // While nothing is selected, a plain click is not handled and selects nothing.
        assertFalse(holder.handleClick(7L, 1L, null, ref))
        // The long click selects message 7 and starts selecting, which records selected 7 and then
        // show.
        assertTrue(holder.handleLongClick(7L, 1L, null, ref))
        // 1 means selected; 0 means not selected.
        assertEquals(1, holder.getSelectionState(7L, 1L, null, ref))
        assertTrue(holder.handleClick(8L, 2L, null, null))
        assertEquals(2, state.count)
        // Items are kept in selection order, so message 7 with history id 1 comes first.
        assertEquals(1L, state.items[0].messageHistoryId)

        // While selecting, a click on a selected message deselects it. Deselecting the last one
        // ends the selection and records hide.
        assertTrue(holder.handleClick(7L, 1L, null, ref))
        assertTrue(holder.handleClick(8L, 2L, null, null))
        assertEquals(0, holder.getSelectionState(7L, 1L, null, ref))
        assertFalse(holder.isSelectionActive())
        assertEquals(listOf("selected 7", "show", "selected 8", "deselected 7", "deselected 8", "hide"), events)
    }
}
