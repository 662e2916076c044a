/*
 * A constraint layout that inflates the web view layout into itself when built and exposes the web
 * view inside it as a property. The lookup is done by the delegate on first read, so it relies on
 * the inflation in init having already run.
 */
package com.yandex.plus.webview.api

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.webkit.WebView
import androidx.constraintlayout.widget.ConstraintLayout
import com.yandex.plus.webview.R
import kotlin.reflect.KProperty
import app.support.LazyProperty
import app.support.ViewBindingException
import app.support.inflate

public class WebViewContainer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes) {

    // Looks the web view up on first access; a view of another type is reported with the property
    private val webViewDelegate = LazyProperty { property: KProperty<*> ->
        try {
            // The layout inflated in init must hold a view with this id, or reading webView
            // throws.
            findViewById<View>(R.id.plus_webview) as WebView
        } catch (e: ClassCastException) {
            throw ViewBindingException(property, e)
        }
    }

    public val webView: WebView by webViewDelegate

    init {
        // Runs at construction, before any caller can read webView, so the lookup finds the
        // inflated view.
        inflate(R.layout.plus_sdk_webview)
    }
}
