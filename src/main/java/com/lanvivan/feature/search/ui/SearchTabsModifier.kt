/*
 * Styles a search tab by theme, adding a circular border or a circular fill after the caller's
 * modifier.
 */
package com.lanvivan.feature.search.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.theme.Theme
import com.lanvivan.core.ui.compose.utils.onyx.isOnyxTheme
import com.lanvivan.core.ui.compose.utils.onyx.onyxBorder

// Onyx theme draws an outlined tab, other themes a filled one
internal object SearchTabsModifier {

    @Composable
    fun buildModifier(modifier: Modifier): Modifier =
        if (isOnyxTheme())
            /**
             * The caller's modifier comes first, so the circle is chained after whatever the
             * caller already applied.
             */
            modifier.onyxBorder(CircleShape)
        else
            modifier.background(color = Theme.colors.border, shape = CircleShape)
}
