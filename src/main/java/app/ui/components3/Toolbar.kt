/*
 * Builds a top app bar with a title marked as a heading and a back button that calls the caller's
 * onBack. The bar's insets come from the safe drawing area with screen padding added. Its border
 * and 4 dp elevation go through onyxBorder and ifOnyxZero.
 */
package app.ui.components3

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.safeDrawing
import androidx.compose.material.TopAppBar
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import app.theme.Theme
import com.lanvivan.core.ui.compose.utils.addScreenPadding
import com.lanvivan.core.ui.compose.utils.onyx.ifOnyxZero
import com.lanvivan.core.ui.compose.utils.onyx.onyxBorder
import ui.buttons.topic.BackButton

@Composable
fun Toolbar(
    text: String,
    modifier: Modifier = Modifier,
    onBack: () -> Unit = {},
) {
    // The caller's modifier comes first in the chain, and onyxBorder and the test tag are added
    // after it.
    TopAppBar(
        modifier = modifier
            .onyxBorder()
            .testTag("Toolbar"),
        windowInsets = WindowInsets.safeDrawing
            .addScreenPadding(),
        title = {
            Text(
                modifier = Modifier
                    .semantics { heading() }
                    .testTag("Toolbar_Title"),
                text = text,
            )
        },
        navigationIcon = {
            BackButton(
                modifier = Modifier.testTag("Toolbar_BackButton"),
                onClickAction = onBack,
            )
        },
        backgroundColor = Theme.getColors().background,
        elevation = 4.dp.ifOnyxZero(),
    )
}
