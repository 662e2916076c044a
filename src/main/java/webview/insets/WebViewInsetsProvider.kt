package webview.insets

import android.content.Context
import androidx.core.graphics.Insets
import com.yandex.plus.core.android.extensions.DimensionValue
import com.yandex.plus.home.feature.webviews.internal.uri.Deeplink
import frontend.FrontendInsets
import units.toPixels

class WebViewInsetsProvider(private val context: Context) {

    fun calculateInsets(
        androidInsets: Insets,
        openFormat: Deeplink.WebViewFormat,
        isTopHidden: Boolean,
    ): FrontendInsets {
        val left = context.toPixels(androidInsets.left)
        // A card has no top inset, and a full-screen view drops it when the top is hidden.
        val top = when (openFormat) {
            Deeplink.WebViewFormat.CARD -> 0
            // Only the top inset is converted from px to dp; left, right and bottom go through
            // toPixels instead.
            Deeplink.WebViewFormat.FULL -> if (isTopHidden) 0 else DimensionValue.toDp(DimensionValue.Px(androidInsets.top), context).value.toInt()
        }
        val right = context.toPixels(androidInsets.right)
        val bottom = context.toPixels(androidInsets.bottom)

        return FrontendInsets(
            left,
            top,
            right,
            bottom,
        )
    }
}
