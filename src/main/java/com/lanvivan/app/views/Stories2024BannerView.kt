/*
 * Hosts the Compose Stories2024Banner inside a classic view hierarchy, themed with AppTheme. The
 * status-bar top inset read in onApplyWindowInsets is stored in Compose state, so the banner
 * recomposes with the new padding. Clicks go to onClickAction, which does nothing until it is set.
 */
package com.lanvivan.app.views

import android.content.Context
import android.util.AttributeSet
import android.view.WindowInsets
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.AbstractComposeView
import androidx.core.view.WindowInsetsCompat
import com.lanvivan.core.ui.compose.theme.AppTheme
import com.lanvivan.stories2024.ui.Stories2024Banner

class Stories2024BannerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : AbstractComposeView(context, attrs) {

    /**
     * Compose int state, so a write from onApplyWindowInsets recomposes Content.
     */
    private var statusBarPaddingPx by mutableIntStateOf(0)
    var onClickAction: () -> Unit = {}

    @Composable
    override fun Content() {
        AppTheme {
            // The lambda reads onClickAction at click time, so reassigning it after composition
            // still takes effect.
            Stories2024Banner(
                statusBarPaddingPx,
                { onClickAction() },
            )
        }
    }

    override fun onApplyWindowInsets(insets: WindowInsets): WindowInsets {
        statusBarPaddingPx = WindowInsetsCompat.toWindowInsetsCompat(insets)
            .getInsets(WindowInsetsCompat.Type.statusBars()).top
        // The insets are passed on unchanged; only the status-bar top value is read.
        return super.onApplyWindowInsets(insets)
    }
}
