/*
 * Holds the recap screen's composable lambdas as fixed properties of one object, so each lambda is
 * built once and reused. There is a small rounded bar in the theme's element color, an icon that
 * fills its bounds, and a private preview of the no-recap state on the theme background.
 */
package com.lanvivan.recap.impl.presentation.recap

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.lanvivan.core.icons.R
import reader.theme.ReaderTheme

internal object RecapComposableSingletons {

    /**
     * Draws a 48 by 4 dp bar with 8 dp above and below it. The 100 dp corner radius is far more
     * than half the 4 dp height, so both ends come out fully round.
     */
    val sheetHandle: @Composable () -> Unit = {
        Box(
            modifier = Modifier
                .padding(vertical = 8.dp)
                .size(48.dp, 4.dp)
                .background(ReaderTheme.colors.elements20, RoundedCornerShape(100.dp)),
        )
    }

    /**
     * The icon gets a null content description, so it is treated as decorative.
     */
    val aliceIcon: @Composable (String) -> Unit = {
        val modifier = Modifier.fillMaxSize()
        Icon(painterResource(R.drawable.ic_alice_16), null, modifier)
    }

    private val preview: @Composable () -> Unit = {
        RecapNotExist(
            onFinishFlow = {},
            modifier = Modifier.background(ReaderTheme.colors.bg),
        )
    }
}
