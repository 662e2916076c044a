package com.lanvivan.run

import android.view.View
import android.webkit.WebView
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadows.ShadowWebView
import org.robolectric.util.reflector.Direct
import org.robolectric.util.reflector.ForType
import org.robolectric.util.reflector.Reflector.reflector

/**
 * The host's web view (Robolectric's, which has no engine behind it) measured and placed as a view: it takes the size
 * and place its layout gives it, as a device's web view does, where the host's stays 0 x 0. The reader lays its pages
 * out for the web view's size, and waits for one before it hands the page over.
 */
@Implements(WebView::class)
class HostWebView : ShadowWebView() {

    @RealObject
    private lateinit var webView: WebView

    @Implementation
    protected fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        View::class.java.getDeclaredMethod("setMeasuredDimension", Int::class.javaPrimitiveType, Int::class.javaPrimitiveType)
            .apply { isAccessible = true }
            .invoke(webView, View.getDefaultSize(0, widthMeasureSpec), View.getDefaultSize(0, heightMeasureSpec))
    }

    @Implementation
    protected fun setFrame(left: Int, top: Int, right: Int, bottom: Int): Boolean =
        reflector(ViewFrame::class.java, webView).setFrame(left, top, right, bottom)

    /** The view's own placing, which the web view hands to its engine. */
    @ForType(View::class)
    private interface ViewFrame {
        @Direct
        fun setFrame(left: Int, top: Int, right: Int, bottom: Int): Boolean
    }
}
