/*
 * Supplies a shared divider for lazy lists: a full-width Spacer filled with the theme's divider
 * colour at the theme's divider height.
 */
package com.yx360.design.compose.atoms

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.colors.DsTheme2 as DsTheme

internal object DsLayoutSettingsSingletons {
    /**
     * A LazyItemScope extension lambda, so callers can pass it directly as lazy item content.
     */
    val divider: @Composable LazyItemScope.() -> Unit = {
        Spacer(
            modifier = Modifier
                .background(DsTheme.colors.divider)
                .fillMaxWidth()
                .height(DsTheme.spacing.dividerHeight),
        )
    }
}
