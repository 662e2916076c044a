/*
 * Gives the web view's current viewport as plain values, reading the latest size and scroll
 * offsets on each access.
 */
package app.reader3

import android.graphics.Rect
import javax.inject.Inject

class WebViewRectProvider @Inject constructor(
    private val webViewManager: WebViewManager2,
) {
    val viewportHeight: Int
        get() = webViewManager.sizeFlow.value.height

    val viewportWidth: Int
        get() = webViewManager.sizeFlow.value.width

    /**
     * Uses scrolled content coordinates. Offsets (0, 1200) with size 1080x1920 give Rect(0, 1200,
     * 1080, 3120).
     */
    val viewportRect: Rect
        get() = Rect(scrollX, scrollY, scrollX + viewportWidth, scrollY + viewportHeight)

    val scrollX: Int
        get() = webViewManager.scrollingStateFlow.value.scrollX

    val scrollY: Int
        get() = webViewManager.scrollingStateFlow.value.scrollY
}
