/*
 * Turns Android window insets in pixels into FrontendInsets in dp for a web view. Left, right and
 * bottom are always converted; the top depends on the open format and on whether the top is
 * hidden.
 */
package webview.insets

import android.content.Context
import androidx.core.graphics.Insets
import com.yandex.plus.core.android.extensions.DimensionValue
import com.yandex.plus.home.feature.webviews.internal.uri.Deeplink
import frontend.FrontendInsets

class WebViewInsetsProvider(private val context: Context) {

    fun calculateInsets(
        androidInsets: Insets,
        openFormat: Deeplink.WebViewFormat,
        isTopHidden: Boolean,
    ): FrontendInsets {
        val left = toDp(androidInsets.left)
        // CARD always gets a zero top inset, as does FULL when isTopHidden.
        val top = when (openFormat) {
            Deeplink.WebViewFormat.CARD -> 0
            // The top inset is converted from px to dp, like left, right and bottom.
            Deeplink.WebViewFormat.FULL -> if (isTopHidden) 0 else toDp(androidInsets.top)
        }
        val right = toDp(androidInsets.right)
        val bottom = toDp(androidInsets.bottom)

        return FrontendInsets(
            left,
            top,
            right,
            bottom,
        )
    }

    /**
     * toInt drops any fractional dp, so 2.9 dp becomes 2.
     */
    private fun toDp(px: Int) = DimensionValue.toDp(DimensionValue.Px(px), context).value.toInt()
}
