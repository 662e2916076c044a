/*
 * Checks how attachView places a view inside the delegating scroll views. The nested variant gives
 * a view without layout params a FrameLayout.LayoutParams. The horizontal variant leaves alone
 * params the view already has, checked by identity.
 */
package com.yandex.passport.common.ui.view

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DelegatingScrollViewsTest {

    private val context: Context = ApplicationProvider.getApplicationContext()

    @Test
    fun nestedScrollTakesAttachedViewAsItsChildWithFrameParams() {
        // The two int arguments are passed as zero and play no part in what is checked here.
        val scroll = DelegatingNestedScrollView(context, 0, 0)
        val child = View(context)

        scroll.attachView(child)

        assertSame(child, scroll.getChildAt(0))
        // The child had no params before attaching, so these are the ones attachView supplied.
        assertTrue(child.layoutParams is FrameLayout.LayoutParams)
    }

    @Test
    fun horizontalScrollKeepsParamsTheViewAlreadyHas() {
        val scroll = DelegatingHorizontalScrollView(context)
        val child = View(context)
        val params = scroll.createLayoutParams(10, 20)
        child.layoutParams = params

        scroll.attachView(child)

        assertSame(child, scroll.getChildAt(0))
        // assertSame checks identity: the exact params instance from createLayoutParams must
        // remain, not a copy or a replacement.
        assertSame(params, child.layoutParams)
    }
}
