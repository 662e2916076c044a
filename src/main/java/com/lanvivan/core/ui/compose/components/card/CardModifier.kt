package com.lanvivan.core.ui.compose.components.card

import androidx.compose.foundation.background
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.unit.dp
import com.lanvivan.core.ui.compose.utils.onyx.isOnyxTheme
import com.lanvivan.core.ui.compose.utils.onyx.onyxBorder
import app.theme.Theme

/**
 * Basic card style: rounded corners, an Onyx border on Onyx themes or a shadow otherwise,
 * drawn over the card background color.
 */
fun Modifier.card(): Modifier = composed {
    // The same shape drives clipping, the border and the background, so all three share the 8dp
    // corners.
    val shape = RoundedCornerShape(8.dp)

    val decoratedModifier = when {
        // Onyx themes get a clipped border instead of a shadow.
        isOnyxTheme() -> clip(shape).onyxBorder(shape)
        else -> shadow(6.dp, shape)
    }

    // Background is applied last so it sits inside the clip or shadow chosen above.
    decoratedModifier.background(color = Theme.getColors().cardBackground, shape = shape)
}

fun Modifier.cardStyle(): Modifier = card()
