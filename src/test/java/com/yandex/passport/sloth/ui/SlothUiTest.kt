/*
 * Checks two pieces of the web screen. The component built from SlothDependencies lays out a
 * FrameLayout with the WebView first and the error view above it. A presenter chain over SlothUi2
 * turns a click on the error view's back button, after a connection error, into a single CANCEL
 * wish. Host parts the screen only stores are replaced by proxies that throw on any call.
 */
package com.yandex.passport.sloth.ui

import android.app.Activity
import android.webkit.WebView
import android.widget.FrameLayout
import com.yandex.passport.common.resources.StringResource
import com.yandex.passport.internal.ui.sloth.DefaultSlothUiDependencies
import com.yandex.passport.sloth.ui.dependencies.SlothDependencies
import com.yandex.passport.sloth.ui.dependencies.SlothWishConsumer
import com.yandex.passport.sloth.ui.string.SlothString
import com.yandex.passport.sloth.ui.string.StringRepository
import com.yandex.passport.sloth.ui.webview.WebViewPresenter
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SlothUiTest {

    /**
     * Every string lookup answers android.R.string.ok, so the layout never depends on which string
     * or error code is asked for.
     */
    private val strings = object : StringRepository {
        override fun getResourceId(string: SlothString) = StringResource(android.R.string.ok)
        override fun getErrorResourceId(errorCode: String?) = StringResource(android.R.string.ok)
    }

    /** A host part the screen only holds (never calls while it is built). */
    private inline fun <reified T> unused(): T = Proxy.newProxyInstance(
        T::class.java.classLoader, arrayOf(T::class.java)
    ) { _, _, _ -> throw UnsupportedOperationException() } as T

    @Test
    fun componentBuildsTheWebScreenAndItsCancelButtonAsksTheHostToCancel() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val wishes = mutableListOf<SlothUiWish>()
        val consumer = SlothWishConsumer { wishes += it }
        val deps = SlothDependencies(
            activity, strings, consumer, unused(),
            unused(), unused(), DefaultSlothUiDependencies(),
            unused(), unused(), unused(), unused(),
        )

        val screen = PresenterComponentFactory.builder().setDependencies(deps).build().screen
        // FrameLayout draws its children in order, so the error view at index 1 covers the WebView
        // at index 0 whenever it is visible.
        val root = screen.view as FrameLayout
        assertTrue(root.getChildAt(0) is WebView)
        assertSame(screen.errorView.root, root.getChildAt(1))

        val forwarder = SlothMetricaForwarder()
        val ui = SlothUi2(activity, strings, DefaultSlothUiDependencies())
        val statePresenter = WebViewStatePresenter(ui, strings, forwarder)
        // The presenter is not kept; only its construction links the state presenter to the router
        // here, and the click below expects that link to deliver CANCEL to the consumer.
        WebViewPresenter(statePresenter, WebViewRouter(consumer, forwarder), forwarder)
        statePresenter.showConnectionError()
        ui.errorView.buttonBack.performClick()
        assertEquals(listOf(SlothUiWish.CANCEL), wishes)
    }
}
