/*
 * Checks the two shapes createProgressView builds for a HasContext host. Without a logo it returns
 * the spinner itself. With a logo it returns a LayoutContainer that holds the spinner as its first
 * child and carries the requested alpha.
 */
package com.yandex.passport.common.ui

import android.content.Context
import android.view.ViewGroup
import androidx.test.core.app.ApplicationProvider
import app.host.views.HasContext
import com.evraro.visum.layouts.LayoutContainer
import com.yandex.passport.common.ui.view.CommonSpinnerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ProgressViewTest {

    private val context: Context = ApplicationProvider.getApplicationContext()
    /**
     * This is a minimal host whose only job is to hand out the application context, since
     * createProgressView is called on a HasContext.
     */
    private val host = object : HasContext {
        override fun getCtx(): Context = context
    }

    @Test
    fun withoutLogoTheSpinnerShowsAlone() {
        val view = host.createProgressView(context, withLogo = false, alpha = 1f)

        assertTrue(view is CommonSpinnerView)
    }

    @Test
    fun withLogoTheSpinnerSitsInTheLogoContainer() {
        val view = host.createProgressView(context, withLogo = true, alpha = 0.5f)

        assertTrue(view is LayoutContainer)
        assertTrue((view as ViewGroup).getChildAt(0) is CommonSpinnerView)
        // The alpha is set on the outer container, not only on the spinner, and is compared with a
        // zero delta.
        assertEquals(0.5f, view.alpha, 0f)
    }
}
