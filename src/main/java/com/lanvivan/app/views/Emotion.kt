/*
 * Draws an emotion as a pill-shaped row: the emoji glyph, then a one-line localized label, on the
 * emotion's own background color inside the app theme. A click handler is attached only when a
 * callback is given, so without one the pill has no click behaviour.
 */
package com.lanvivan.app.views

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import com.lanvivan.R
import com.lanvivan.core.ui.compose.utils.toColorOrDefault
import com.lanvivan.core.ui.utils.getEmotionLabel
import model.Emotion
import app.theme.LanvivanTheme
import app.theme.Theme

@Composable
internal fun Emotion(emotion: Emotion, onClick: (() -> Unit)?, modifier: Modifier = Modifier) {
    LanvivanTheme {
        // Order matters: clipping before the background makes it circular, and clickable before
        // padding makes the padded area part of the touch target.
        Row(
            modifier = modifier
                .clip(CircleShape)
                .background(emotion.backgroundColor.toColorOrDefault(Color.LightGray))
                .then(if (onClick != null) Modifier.clickable(onClick = onClick) else Modifier)
                .padding(horizontal = 12.dp, vertical = 4.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = emotion.unicode,
                modifier = Modifier.testTag("EmotionUnicode"),
                fontSize = with(LocalDensity.current) { 14.dp.toSp() },
                fontFamily = Theme.getEmojiFont()
            )
            Text(
                text = emotion.getEmotionLabel(LocalContext.current) ?: "",
                modifier = Modifier.testTag("EmotionLabel"),
                color = colorResource(R.color.core_colorOnSurfaceVariant),
                maxLines = 1,
                style = Theme.getTypography().label
            )
        }
    }
}
