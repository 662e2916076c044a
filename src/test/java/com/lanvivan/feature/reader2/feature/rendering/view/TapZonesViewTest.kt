/*
 * Drives a TapZonesView with raw MotionEvents and checks two outputs of the same tap. The
 * NavigationManager bound to the view must emit a forward turn for a short press near the right
 * edge. Every event must also be passed on to the ReaderView supplied at bind time. The ReaderView
 * records each event's masked action, so the order of delivery can be compared as a list.
 */
package com.lanvivan.feature.reader2.feature.rendering.view

import android.app.Application
import android.content.Context
import android.os.SystemClock
import android.util.Size
import android.view.MotionEvent
import androidx.test.core.app.ApplicationProvider
import com.lanvivan.core.storage.preferences.reader.ReaderPreferences
import com.lanvivan.feature.reader2.feature.navigation.NavigationManager
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeoutOrNull
import navigation.NavigationCommands
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = Application::class)
class TapZonesViewTest {

    private val context = ApplicationProvider.getApplicationContext<Context>()
    /**
     * The viewport is 1000 by 2000 and the menu callback does nothing, so x = 900 lies near the
     * right edge.
     */
    private val navigation = NavigationManager({ null }, { Size(1000, 2000) }, {})
    /**
     * Masked actions of the events forwarded to readerView, in arrival order.
     */
    private val touched = mutableListOf<Int>()
    private val readerView = object : ReaderView {
        // MutableList.add returns true, so this ReaderView reports every event as consumed.
        override fun onTouch(event: MotionEvent): Boolean = touched.add(event.actionMasked)
        override fun release() = Unit
    }

    /**
     * MotionEvent.obtain takes downTime, eventTime, action, x, y and metaState. Both times are the
     * same value, y is fixed at 500 and there is no meta state.
     */
    private fun event(action: Int, x: Float, time: Long) =
        MotionEvent.obtain(time, time, action, x, 500f, 0)

    @Test
    fun aTapTurnsThePageAndEveryTouchAlsoReachesTheBoundReaderView() {
        ReaderPreferences.init(context, false, true)
        ReaderPreferences.tapZones = ReaderPreferences.TapZones.HORIZONTAL
        val view = TapZonesView(context, null)
        // The lambda supplies the ReaderView that receives the forwarded touches.
        view.bind(navigation) { readerView }

        // Times come from uptimeMillis, the clock MotionEvent times use. The up follows the down
        // by 10 ms, so the pair is a short press at one point.
        val start = SystemClock.uptimeMillis()
        view.onTouchEvent(event(MotionEvent.ACTION_DOWN, 900f, start))
        view.onTouchEvent(event(MotionEvent.ACTION_UP, 900f, start + 10))

        // A null from the 500 ms timeout would fail the comparison below.
        val command = runBlocking { withTimeoutOrNull(500) { navigation.pageCommands.first() } }
        assertEquals(NavigationCommands.PageCommand.Turn(isForward = true), command)
        // Both events reach the reader view in order, even though the same press also produced the
        // page turn.
        assertEquals(listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP), touched)
    }
}
