/*
 * Sets which toolbar parts a web view shows, based on presentation options, and fills the toolbar
 * from binding models. Visibility is set once, at construction; after that, each bind call updates
 * the title and start/end icons. Because bind renders only while the toolbar is visible, models
 * passed while it is hidden are dropped.
 */
package com.yandex.plus.home.feature.webviews.internal.toolbar

import android.view.View
import androidx.core.view.isVisible
import com.yandex.plus.resources.core.StringsResolver
import com.yandex.plus.resources.core.yandex.R
import app.support.getStringRes
import webtoolbar.BindingModel
import app.toolbar2.ToolbarPresentationOptions
import webview.WebViewOptions

internal class WebViewToolbarPresenter(
    private val toolbar: WebViewToolbar,
    stringsResolver: StringsResolver,
    private val outlineIcon: View,
    private val options: ToolbarPresentationOptions,
    webViewOptions: WebViewOptions?,
    private val onBackPressed: () -> Unit,
    private val onClosePressed: () -> Unit,
) {

    init {
        updateVisibility()
    }

    val title: String =
        toolbar.getStringRes(stringsResolver.resolve(R.string.Home_ContentPlaceholder_SimpleWebView_Toolbar_Title))

    private fun updateVisibility() {
        when {
            // With both options on, the dash is drawn inside the toolbar and the standalone
            // outline icon is hidden. Otherwise the dash can only be the outline icon: for
            // example, showToolbar=false and showDash=true gives a hidden toolbar and a visible
            // outline icon.
            options.showToolbar && options.showDash -> {
                toolbar.isVisible = true
                toolbar.setIsDashVisible(true)
                outlineIcon.isVisible = false
            }
            else -> {
                toolbar.setIsDashVisible(false)
                toolbar.isVisible = options.showToolbar
                outlineIcon.isVisible = options.showDash
            }
        }
    }

    private fun render(data: BindingModel) {
        toolbar.title = data.title
        // The back arrow needs both the option and data.canGoBack. Its click listener is set again
        // on every render.
        if (options.showArrow && data.canGoBack) {
            toolbar.showStartIcon()
            toolbar.setOnStartIconClickListener(onBackPressed)
        } else {
            toolbar.hideStartIcon()
        }
        if (options.showCross) {
            toolbar.showEndIcon()
            toolbar.setOnEndIconClickListener(onClosePressed)
        } else {
            toolbar.hideEndIcon()
        }
    }

    fun bind(data: BindingModel) {
        if (toolbar.isVisible) {
            render(data)
        }
    }
}
