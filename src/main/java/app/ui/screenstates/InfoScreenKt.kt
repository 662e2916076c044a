/*
 * Draws a centered message screen: an optional image, a title with an optional subtitle, then an
 * optional button, top to bottom. Every color comes from an InfoScreenColors bundle, and the two
 * factory functions below build that bundle from Theme. Passing null for subtitle, buttonTitle or
 * icon leaves that element out.
 */
package app.ui.screenstates

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.rounded.buttons.RoundedButton
import app.rounded.buttons.onSecondaryContrastButtonColors
import app.rounded.buttons.primaryButtonColors
import app.theme.Theme
import com.lanvivan.core.ui.compose.utils.isTablet
import com.lanvivan.core.ui.compose.utils.onyx.isOnyxTheme

/**
 * isButtonEnabled defaults to false, so a button shown without passing true is disabled. click is
 * wired only to the button, so it can never fire when buttonTitle is null.
 */
@Composable
fun InfoScreen(
    titleText: String,
    modifier: Modifier = Modifier,
    subtitle: String? = null,
    buttonTitle: String? = null,
    icon: Int? = null,
    isButtonEnabled: Boolean = false,
    topPadding: Dp = 428.dp,
    colors: InfoScreenColors = primaryInfoScreenColors(),
    click: () -> Unit = {}
) {
    // The background is set before the padding, so it also fills the 16dp side gutters.
    Column(
        modifier = modifier
            .background(colors.background)
            .padding(horizontal = 16.dp)
            .testTag("InfoScreen"),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        if (icon != null) {
            // icon is a drawable resource id, and the null contentDescription marks the image as
            // decorative for accessibility.
            Image(
                painter = painterResource(id = icon),
                contentDescription = null,
            )
        }

        Column(
            modifier = Modifier
                .then(
                    if (isTablet()) {
                        // On tablets the text block is at least topPadding tall, 428dp by default,
                        // and the padding below sits inside that height. For example, a 60dp title
                        // plus 40dp of vertical padding still takes 428dp. The block can grow past
                        // that, and on phones it just fits its content.
                        Modifier.defaultMinSize(minHeight = topPadding)
                    } else {
                        Modifier
                    },
                )
                .padding(start = 16.dp, end = 16.dp, bottom = 16.dp, top = 24.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Text(
                modifier = Modifier.testTag("InfoScreen_TEXT"),
                color = colors.title,
                style = Theme.typography.title,
                textAlign = TextAlign.Center,
                text = titleText
            )
            if (subtitle != null) {
                Text(
                    color = colors.subtitle,
                    style = Theme.typography.body,
                    textAlign = TextAlign.Center,
                    text = subtitle
                )
            }
        }
        if (buttonTitle != null) {
            RoundedButton(
                colors = colors.buttons,
                text = buttonTitle,
                isEnabled = isButtonEnabled,
                onClick = click
            )
        }
    }
}

/**
 * background can be overridden. Under the Onyx theme, title, subtitle and accent all use
 * contrastOnyx. Otherwise title and subtitle use contrast and accent uses contrastDisabled.
 */
@Composable
fun onContrastInfoScreenColors(
    background: Color = Theme.colors.background
) = InfoScreenColors(
    background = background,
    title = if (isOnyxTheme()) Theme.colors.contrastOnyx else Theme.colors.contrast,
    icon = Theme.colors.contrastSecondary,
    subtitle = if (isOnyxTheme()) Theme.colors.contrastOnyx else Theme.colors.contrast,
    accent = if (isOnyxTheme()) Theme.colors.contrastOnyx else Theme.colors.contrastDisabled,
    buttons = onSecondaryContrastButtonColors()
)

/**
 * InfoScreen uses this bundle when the caller passes no colors.
 */
@Composable
fun primaryInfoScreenColors() = InfoScreenColors(
    background = Theme.colors.primaryBackground,
    title = Theme.colors.primaryText,
    icon = Theme.colors.primaryIcon,
    subtitle = Theme.colors.primarySubtitle,
    accent = Theme.colors.primaryAccent,
    buttons = primaryButtonColors()
)
