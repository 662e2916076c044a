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
        val left = DimensionValue.toDp(DimensionValue.Px(androidInsets.left), context).value.toInt()
        // A card has no top inset, and a full-screen view drops it when the top is hidden.
        val top = when (openFormat) {
            Deeplink.WebViewFormat.CARD -> 0
            // The top inset is converted from px to dp, like left, right and bottom.
            Deeplink.WebViewFormat.FULL -> if (isTopHidden) 0 else DimensionValue.toDp(DimensionValue.Px(androidInsets.top), context).value.toInt()
        }
        val right = DimensionValue.toDp(DimensionValue.Px(androidInsets.right), context).value.toInt()
        val bottom = DimensionValue.toDp(DimensionValue.Px(androidInsets.bottom), context).value.toInt()

        return FrontendInsets(
            left,
            top,
            right,
            bottom,
        )
    }
}
