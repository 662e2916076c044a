/*
 * Checks how WebViewStatePresenter switches a SlothUi2 between its WebView and error view. A
 * connection error hides the page and shows a progress view with a back button tied to the retry
 * callback. An unexpected error shows the button tied to the given action. Reload brings the page
 * back unless loading is still in progress.
 */
package com.yandex.passport.sloth.ui

import android.app.Activity
import androidx.core.view.isVisible
import com.yandex.passport.common.resources.StringResource
import com.yandex.passport.internal.ui.sloth.DefaultSlothUiDependencies
import com.yandex.passport.sloth.ui.string.SlothString
import com.yandex.passport.sloth.ui.string.StringRepository
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class WebViewStatePresenterTest {

    private val strings = object : StringRepository {
        override fun getResourceId(string: SlothString) = StringResource(android.R.string.ok)
        override fun getErrorResourceId(errorCode: String?) = StringResource(android.R.string.ok)
    }

    @Test
    fun connectionErrorCoversTheWebViewAndLoadingKeepsItHidden() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val ui = SlothUi2(activity, strings, DefaultSlothUiDependencies())
        val presenter = WebViewStatePresenter(ui, strings, SlothMetricaForwarder())
        // Counts calls of the retry callback; after a connection error, each click of the back
        // button is expected to call it once.
        var retries = 0
        presenter.setRetryCallback { retries++ }

        presenter.showConnectionError()
        assertFalse(ui.webView.isVisible)
        assertTrue(ui.errorView.root.isVisible)
        assertTrue(ui.errorView.progress.isVisible)
        assertFalse(ui.errorView.errorImage.isVisible)
        assertTrue(ui.errorView.buttonBack.isVisible)
        ui.errorView.buttonBack.performClick()
        assertEquals(1, retries)

        // While a page loads the web view stays hidden; once loading ends, reload shows it.
        presenter.setLoading(true)
        presenter.reload()
        assertFalse(ui.webView.isVisible)
        presenter.setLoading(false)
        presenter.reload()
        assertTrue(ui.webView.isVisible)
        assertFalse(ui.errorView.root.isVisible)
    }

    @Test
    fun unexpectedErrorShowsItsButtonAndReloadBringsBackTheWebView() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val ui = SlothUi2(activity, strings, DefaultSlothUiDependencies())
        val presenter = WebViewStatePresenter(ui, strings, SlothMetricaForwarder())
        var clicks = 0

        // dismissible = false still leaves the back button visible, and a click runs the lambda
        // passed here once.
        presenter.showUnexpectedError(dismissible = false) { clicks++ }
        assertFalse(ui.webView.isVisible)
        assertTrue(ui.errorView.buttonBack.isVisible)
        ui.errorView.buttonBack.performClick()
        assertEquals(1, clicks)

        // This test never calls setLoading, so reload shows the page at once and hides the error
        // root.
        presenter.reload()
        assertTrue(ui.webView.isVisible)
        assertFalse(ui.errorView.root.isVisible)
    }
}
