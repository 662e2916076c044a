/*
 * Wraps a ComposeView as a Slab whose Compose content is always drawn inside PassportTheme.
 */
package com.yandex.passport.internal.ui.common

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import com.evraro.slab.Slab
import com.yandex.passport.common.ui.compose.theme.PassportTheme

internal class ComposeSlab(
    override val view: ComposeView,
) : Slab() {

    /**
     * Each call replaces the view's composition, so callers never apply the theme themselves.
     */
    internal fun setContent(content: @Composable () -> Unit) {
        view.setContent {
            PassportTheme {
                content()
            }
        }
    }
}
