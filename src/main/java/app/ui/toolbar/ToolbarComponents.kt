/*
 * Draws a toolbar row with a back button, a single-line centered title and a trailing spacer. The
 * button and the title share one colour, which defaults to the theme's primary text colour.
 */
package app.ui.toolbar

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.theme.Theme
import app.ui.components.OneLineText
import ui.buttons.topic.BackButton
import ui.buttons.topic.buttonSize

@Composable
fun CenteredToolbar(
    text: String,
    onBackClick: () -> Unit,
    modifier: Modifier = Modifier,
    color: Color = Theme.colors.textPrimary
) {
    // The caller's modifier applies only to the row. Each child builds its own modifier from
    // scratch.
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically
    ) {
        BackButton(
            modifier = Modifier
                .padding(4.dp),
            onClickAction = onBackClick,
            tint = color
        )

        // weight(1f) gives the title all the width left over after the button and the spacer, so
        // long text stays between them.
        OneLineText(
            text = text,
            modifier = Modifier
                .weight(1f)
                .fillMaxWidth(),
            color = color,
            textAlign = TextAlign.Center,
            style = Theme.typography.title
        )

        // Mirrors the back button's size so the title stays centered
        Spacer(
            modifier = Modifier
                .width(buttonSize)
                .padding(4.dp)
        )
    }
}
