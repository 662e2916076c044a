/*
 * Lays out a titled section as a Column painted with the theme background and the SectionRating
 * hexagon gradient, with SectionHeader on top and the caller's content below it.
 */
package app.events

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.gradient.hexagonGradientBackground
import app.theme.Theme
import com.lanvivan.core.ui.compose.components.snippets.gradient.HexagonGradientCase

@Composable
fun SectionContainer(
    headerText: String,
    hexagonEnabled: Boolean = false,
    onAllClick: (() -> Unit)?,
    content: @Composable ColumnScope.() -> Unit
) {
    Column(
        modifier = Modifier
            .background(Theme.colors.background)
            .hexagonGradientBackground(
                enabled = hexagonEnabled,
                case = HexagonGradientCase.SectionRating
            )
    ) {
        // A null onAllClick is passed through, so the header shows no all button.
        SectionHeader(headerText, onAllClick)
        content()
    }
}
