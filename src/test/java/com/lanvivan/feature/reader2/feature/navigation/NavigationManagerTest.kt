/*
 * Checks that a NavigationManager with a 1000 by 2000 viewport turns horizontal taps into page
 * commands. A tap near the left edge emits a backward turn on pageCommands and a tap near the
 * right edge emits a forward turn. A middle tap emits no command and calls the menu callback
 * instead. Switching isSwapTapZones on reverses the sides. Every tap first calls
 * onPageCommandHandled and then reads at most one command, so each read is meant to reflect only
 * that tap.
 */
package com.lanvivan.feature.reader2.feature.navigation

import android.app.Application
import android.content.Context
import android.graphics.Point
import android.util.Size
import androidx.test.core.app.ApplicationProvider
import com.lanvivan.core.storage.preferences.reader.ReaderPreferences
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeoutOrNull
import navigation.NavigationCommands
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = Application::class)
class NavigationManagerTest {

    /**
     * Counts calls of the onMenuTap lambda, the manager's third constructor argument.
     */
    private var menuTaps = 0
    /**
     * The chapter position is always null and the viewport is 1000 wide, so the x values 270, 500
     * and 730 used below sit left of centre, at the centre and right of centre.
     */
    private val navigation = NavigationManager({ null }, { Size(1000, 2000) }, { menuTaps++ })

    @Before
    fun setUp() {
        // ReaderPreferences is initialised before tapZones is written; the flags false and true
        // are passed as they stand.
        ReaderPreferences.init(ApplicationProvider.getApplicationContext<Context>(), false, true)
        ReaderPreferences.tapZones = ReaderPreferences.TapZones.HORIZONTAL
    }

    @After
    fun tearDown() {
        // isSwapTapZones is a stored preference and the test switches it on at its end, so it is
        // reset to keep it from carrying into the next test.
        ReaderPreferences.isSwapTapZones = false
    }

    /**
     * Waits for handleTap's completable to finish, then waits at most 100 ms for the first page
     * command. A timeout yields null, meaning the tap emitted nothing. y is fixed at 500, so only
     * x picks the zone.
     */
    private fun tap(x: Int): NavigationCommands.PageCommand? {
        navigation.onPageCommandHandled()
        navigation.handleTap(Point(x, 500)).blockingAwait()
        return runBlocking { withTimeoutOrNull(100) { navigation.pageCommands.first() } }
    }

    @Test
    fun tapsInTheOuterZonesTurnPagesAndTheMiddleIsAMenuTap() {
        assertEquals(NavigationCommands.PageCommand.Turn(isForward = false), tap(270))
        assertEquals(NavigationCommands.PageCommand.Turn(isForward = true), tap(730))
        // The middle tap yields null within the timeout. menuTaps reaching exactly 1 shows that
        // the two edge taps did not call the menu callback.
        assertNull(tap(500))
        assertEquals(1, menuTaps)

        ReaderPreferences.isSwapTapZones = true
        // With the zones swapped, x = 100 on the left side now turns forward.
        assertEquals(NavigationCommands.PageCommand.Turn(isForward = true), tap(100))
    }
}
