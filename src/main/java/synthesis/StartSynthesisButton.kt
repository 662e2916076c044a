/*
 * Renders a pill-shaped read-aloud control for the reader, styled from ReaderTheme colors and
 * typography. The control keeps no state of its own: it depends only on its parameters and
 * forwards each click unchanged.
 */
package synthesis

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import com.lanvivan.core.icons.R as IconResources
import com.lanvivan.core.tanker.R as StringResources
import com.lanvivan.core.ui.compose.utils.clickableNoRipple
import reader.synthesis.PlayerState
import reader.theme.ReaderTheme

/**
 * Shows a spinner while state is Loading, a pause icon and label while Playing, and the
 * voice icon with the read-aloud label in every other state, including Stopped. A click only
 * invokes onClick, so the caller decides which state comes next.
 */
@Composable
internal fun StartSynthesisButton(
    state: PlayerState = PlayerState.Stopped,
    highlight: Boolean = false,
    onClick: () -> Unit = {},
) {
    // Clip comes before background, so the fill is drawn as a pill. Padding comes after
    // background, so the fill also covers the padding. widthIn keeps the pill at least 104dp wide
    // whatever the label, and animateContentSize is attached only when highlight is true, so size
    // changes animate just in that case.
    Row(
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(4.dp, Alignment.CenterHorizontally),
        modifier = Modifier
            .height(32.dp)
            .widthIn(min = 104.dp)
            .clip(CircleShape)
            .clickableNoRipple { onClick.invoke() }
            .background(ReaderTheme.colors.menuBg)
            .let { if (highlight) it.animateContentSize() else it }
            .padding(horizontal = 10.dp)
            .semantics {
                // Exposes the row to accessibility services as a button.
                role = Role.Button
            },
    ) {
        // Loading shows only the spinner with no label, so the width falls back to the 104dp
        // minimum.
        if (state == PlayerState.Loading) {
            CircularProgressIndicator(
                color = ReaderTheme.colors.elements,
                strokeWidth = 1.2.dp,
                modifier = Modifier.size(14.dp),
                strokeCap = StrokeCap.Round,
            )
        } else {
            val isPlaying = state == PlayerState.Playing
            val icon = if (isPlaying) {
                IconResources.drawable.ic_pause_fill_24
            } else {
                IconResources.drawable.ic_lanvivan_voice_fill_24
            }
            val textId = if (isPlaying) {
                StringResources.string.synthesis_pause
            } else {
                StringResources.string.synthesis_read_loud
            }

            // contentDescription is null because the Text beside the icon carries the label.
            Icon(
                painter = painterResource(icon),
                contentDescription = null,
                tint = ReaderTheme.colors.elements,
            )
            Text(
                text = stringResource(textId),
                color = ReaderTheme.colors.elements,
                style = ReaderTheme.typography.getTextS14Bold()
            )
        }
    }
}
