/*
 * Draws a square tile of DsSize.size48, filled with the given background colour in a shape whose
 * corner radius comes from the theme borders, with a DsSize.size24 icon tinted and centred inside
 * it.
 */
package com.yx360.design.compose.atoms

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import app.colors.DsSize
import com.yx360.design.compose.atoms.DsThemeValues

@Composable
fun DsIconTile(
    icon: Painter,
    tint: Color,
    background: Color,
    modifier: Modifier = Modifier,
    contentDescription: String? = null,
) {
    val tileShape = RoundedCornerShape(DsThemeValues.borders.radius)
    // The caller's modifier comes before the fixed size, so any size it sets first constrains the
    // tile.
    Box(
        modifier = modifier.size(DsSize.size48).background(background, tileShape),
    ) {
        // A null contentDescription leaves the icon without a spoken label for accessibility
        // services.
        Icon(
            painter = icon,
            contentDescription = contentDescription,
            tint = tint,
            modifier = Modifier.size(DsSize.size24).align(Alignment.Center),
        )
    }
}
