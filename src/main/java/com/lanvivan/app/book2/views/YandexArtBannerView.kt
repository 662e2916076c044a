/*
 * Hosts a Compose banner inside a classic view hierarchy, wrapped in the app theme. onClickAction
 * is read when the banner is clicked, so it can be replaced after composition without recomposing.
 */
package com.lanvivan.app.book2.views

import android.content.Context
import android.util.AttributeSet
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.AbstractComposeView
import theme.ProvideAppTheme

class YandexArtBannerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : AbstractComposeView(context, attrs) {

    var onClickAction: () -> Unit = {}

    @Composable
    override fun Content() {
        ProvideAppTheme {
            YandexArtBanner(onClick = { onClickAction() })
        }
    }
}
