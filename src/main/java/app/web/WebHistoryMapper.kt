/*
 * Builds a NavigationState from a WebViewCore's history: current URL, current entry title, and
 * whether a back step exists.
 */
package app.web

import app.toolbar2.NavigationState
import com.yandex.plus.webview.core.WebViewCore

fun WebViewCore.toNavigationState(): NavigationState {
    val navigationStack = this.copyBackForwardList()

    // A missing history list counts as index 0, so going back is reported unavailable.
    val canGoBack = (navigationStack?.currentIndex ?: 0) > 0
    val currentTitle = navigationStack?.currentItem?.title
    val currentUrl = this.getUrl()

    return NavigationState(
        url = currentUrl,
        title = currentTitle,
        canGoBack = canGoBack
    )
}
