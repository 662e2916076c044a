/*
 * Checks how the reader web view manages blend overlays. Adding an overlay makes the view its
 * redraw listener, an animation step's style reaches both the overlays already added and those
 * added later, and releasing the view releases all of them. The Layer fake records its listener,
 * its style and whether release was called.
 */
package com.lanvivan.feature.reader2.components2.webview

import android.graphics.Canvas
import androidx.test.core.app.ApplicationProvider
import app.style.Style
import app.style.StyleManager
import com.lanvivan.core.reader.ui.R
import blend.BlendLayer
import blend.RedrawListener
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class ReaderWebViewTest {

    private class Layer : BlendLayer {
        /**
         * Starts at the default style, so if it later matches the dark style, the view changed it.
         */
        override var style: Style = Style.default
        var listener: RedrawListener? = null
        var released = false
        override fun draw(canvas: Canvas, backgroundWidth: Int, backgroundHeight: Int, blendWidth: Int, blendHeight: Int) = Unit
        override fun setRedrawListener(redrawListener: RedrawListener?) { listener = redrawListener }
        override fun release() { released = true }
    }

    @Test
    fun overlaysFollowTheViewStyleAndAreReleasedWithIt() {
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        val view = ReaderWebView(context, null)
        val layer = Layer()

        view.add(layer)
        // assertSame requires the listener to be the view instance itself.
        assertSame(view, layer.listener)

        // Each animation step reaches the overlays already added and those added later.
        val dark = StyleManager.themedStyle(context, R.style.Reader_Dark)
        view.applyAnimationStep(dark)
        assertSame(dark, layer.style)
        val later = Layer()
        view.add(later)
        // The later overlay never saw the animation step, so the view must hand it the current
        // style when it is added.
        assertSame(dark, later.style)

        view.release()
        assertTrue(layer.released && later.released)
    }
}
