/*
 * Checks that the plaque container adds only the first controller's view, passes screen and
 * visibility changes to that controller, and hides itself when told to. It also checks that with
 * no controller the container stays empty yet visible. RecordingController keeps every screen and
 * visibility call in lists and always hands out the same plaque view.
 */
package com.lanvivan.core.plus.home.plaque

import android.content.Context
import android.view.View
import androidx.test.core.app.ApplicationProvider
import app.plaque8.PlaqueController
import app.plaque8.PlaqueView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class PlusPlaqueContainerViewTest {

    private val context = ApplicationProvider.getApplicationContext<Context>()

    private class RecordingController(private val plaque: View) : PlaqueController {
        val screens = mutableListOf<PlaqueScreen>()
        val visibility = mutableListOf<Boolean>()
        // Each call wraps the same plaque view, so the test can compare the container's child with
        // the view from a fresh call.
        override fun createView(context: Context): PlaqueView = object : PlaqueView {
            override fun getView(): View = plaque
        }
        override suspend fun prepare() = Unit
        override fun showScreen(screen: PlaqueScreen) { screens += screen }
        override fun setVisible(visible: Boolean) { visibility += visible }
        override fun release() = Unit
    }

    @Test
    fun theControllersPlaqueIsAddedOnceAndFollowsTheScreensState() {
        val container = PlusPlaqueContainerView(context)
        val controller = RecordingController(View(context))

        container.setupPlaqueView(controller)
        // A second setup with another controller is ignored. The child count stays 1, and the
        // calls below are recorded only on the first controller.
        container.setupPlaqueView(RecordingController(View(context)))
        container.setPlaque(PlaqueScreen.MyBooks)
        container.setPlaqueVisible(false)

        assertEquals(1, container.childCount)
        assertSame(controller.createView(context).view, container.getChildAt(0))
        assertEquals(listOf(PlaqueScreen.MyBooks), controller.screens)
        assertEquals(listOf(false), controller.visibility)
        // Hiding the plaque also sets the container itself to GONE.
        assertEquals(View.GONE, container.visibility)
    }

    @Test
    fun withoutAControllerTheContainerStaysEmpty() {
        val container = PlusPlaqueContainerView(context)

        container.setupPlaqueView(null)
        container.setPlaque(PlaqueScreen.MyBooks)
        container.setPlaqueVisible(true)

        assertEquals(0, container.childCount)
        // With no controller the calls change nothing, and the container stays VISIBLE.
        assertEquals(View.VISIBLE, container.visibility)
    }
}
