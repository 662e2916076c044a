/*
 * Keeps warning composables as lambdas stored in object properties, so callers reuse the same
 * lambda instances. The public icon lambda draws an icon in the theme's warning colour, filling
 * the space its caller gives it and nudged upward. The private text lambda shows a WarningText
 * with a fixed literal message.
 */
package com.lanvivan.core.ui.compose.components.snippets

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.offset
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.sp
import com.lanvivan.core.icons.R as IconResources
import app.theme.Theme

object WarningTextSingletons {
    /**
     * fillMaxSize makes the icon take whatever size its slot provides. The offset is computed
     * during layout by converting the sp value to whole pixels, so the shift follows the font
     * scale.
     */
    val icon: @Composable (String) -> Unit = {
        Icon(
            painter = painterResource(IconResources.drawable.ic_info_narco_16),
            contentDescription = null,
            // shifts the icon up by 1.3sp
            modifier = Modifier.fillMaxSize().offset { IntOffset(0, -1.3.sp.roundToPx()) },
            tint = Theme.colors.warning
        )
    }

    /**
     * Wraps WarningText with a fixed message literal.
     */
    private val text: @Composable () -> Unit = {
        WarningText("В книге есть упоминание наркотиков")
    }
}
