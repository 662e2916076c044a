/*
 * Binds EphemeralMessageOverlay to single-row message cursors and checks what happens as the row's
 * flags change. With flags 1 the label is shown and attached and has an extra size; with flags 0
 * it is hidden and detached and has none. An ItemActionListener records each offset the overlay
 * reports, so the test can follow the row offset through both binds.
 */
package app.di.timeline

import android.database.MatrixCursor
import android.view.View
import android.widget.FrameLayout
import com.squareup.moshi.Moshi
import com.yandex.messaging.internal.storage.MessageCursor
import com.yandex.messaging.internal.view.timeline.MessageActionsListener
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class EphemeralMessageOverlayTest {

    /**
     * A fixed 200 by 100 panel at the origin with no scroll; its listener and setter methods do
     * nothing.
     */
    private val anchor = object : ScrollablePanel {
        override fun getBottom() = 100
        override fun getHeight() = 100
        override fun getLeft() = 0
        override fun getRight() = 200
        override fun getScrollOffset() = 0
        override fun getTop() = 0
        override fun getWidth() = 200
        override fun addLayoutChangeListener(listener: View.OnLayoutChangeListener) = Unit
        override fun removeLayoutChangeListener(listener: View.OnLayoutChangeListener) = Unit
        override fun reset() = Unit
        override fun setScrollOffset(offset: Int) = Unit
    }

    /**
     * Every call on this actions listener returns null.
     */
    private val actions = Proxy.newProxyInstance(
        javaClass.classLoader, arrayOf(MessageActionsListener::class.java)
    ) { _, _, _ -> null } as MessageActionsListener

    /**
     * Builds a one-row cursor with a chat id, history id 100 and the given flags, wraps it as a
     * MessageCursor with 7L and moves it to its only row.
     */
    private fun row(flags: Long): MessageCursor {
        val cursor = MatrixCursor(arrayOf("chat_id", "message_history_id", "flags"))
        cursor.addRow(arrayOf<Any?>("0/0/chat", 100L, flags))
        return MessageCursor(cursor, Moshi.Builder().build(), 7L).also { it.moveToFirst() }
    }

    @Test
    fun theLabelShowsUnderATemporaryMessageAndGoesWithTheNextRow() {
        val container = FrameLayout(RuntimeEnvironment.getApplication())
        val overlay = EphemeralMessageOverlay.Factory2().create(container, anchor)
        val offsets = mutableListOf<Int>()
        // attachTo gets 2 and a listener that stores every reported offset in call order.
        overlay.attachTo(2, ItemActionListener { _, offset -> offsets += offset })

        overlay.bind(row(flags = 1L), actions)
        assertTrue(overlay.isShown())
        assertTrue(overlay.isAttached())
        assertNotNull(overlay.getExtraSize())
        // Shown, the label's own width (0 until the layout gives it one) is the row's offset.
        val labelWidth = overlay.getAttachment()!!.offset
        // The filter expects one entry only when the width is positive, and an empty list when it
        // is zero.
        assertEquals(listOf(labelWidth).filter { it > 0 }, offsets)

        // The offset is moved 40 past the label width, so the next bind's reports can be told
        // apart.
        overlay.getAttachment()!!.offset = labelWidth + 40
        overlay.bind(row(flags = 0L), actions)
        assertFalse(overlay.isShown())
        assertFalse(overlay.isAttached())
        assertNull(overlay.getExtraSize())
        // The last two reports are the moved offset and then 0, following the bind with flags 0.
        assertEquals(listOf(labelWidth + 40, 0), offsets.takeLast(2))
    }
}
