/*
 * Draws a full-screen prompt asking the user to update the app, built with Jetpack Compose. The
 * public composable lays out a logo, an illustration, a title, a subtitle, an update button and a
 * close label in a centered column, and two private composables supply the images. Taps go to the
 * onUpdate and onClose callbacks, which default to doing nothing, so the screen keeps no state of
 * its own.
 */
package update.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.theme.Theme
import com.lanvivan.core.tanker.R as StringResources
import com.lanvivan.core.ui.R as UiResources
import com.lanvivan.core.ui.compose.utils.addBottomPadding
import com.lanvivan.core.ui.compose.utils.clickableNoRipple
import com.lanvivan.core.ui.compose.utils.tabletContainerWidth
import app.rounded.buttons.RoundedButton
import com.lanvivan.core.ui.compose.utils.buttonWidth

/**
 * The bar insets are applied before the background, so the background covers only the area inside
 * the status and navigation bars, not the area under them.
 */
@Composable
fun UpdateAppFullScreen(
    onUpdate: () -> Unit = { },
    onClose: () -> Unit = { },
) = Box(
    modifier = Modifier
        .statusBarsPadding()
        .navigationBarsPadding()
        .fillMaxSize()
        .background(Theme.colors.background),
    contentAlignment = Alignment.Center,
) {
    Column(
        modifier = Modifier
            .padding(16.dp)
            .fillMaxWidth()
            .tabletContainerWidth(),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {

        YandexPlusLanvivanLogoImage()

        // After the fixed-size children are measured, the leftover height is split 1:2:1 between
        // this spacer, the illustration and the lower spacer. For example, 400 dp of spare height
        // gives 100, 200 and 100 dp.
        Spacer(modifier = Modifier.weight(1f))

        LanvivanUpdateImage(
            modifier = Modifier
                .weight(2f)
                .padding(horizontal = 16.dp)
        )

        Spacer(modifier = Modifier.height(32.dp))

        // The title is capped at three lines with an ellipsis, which limits how much height long
        // text can take from the weighted spacers and the image.
        Text(
            text = stringResource(StringResources.string.full_screen_update_title),
            modifier = Modifier
                .padding(horizontal = 16.dp),
            color = Theme.colors.textPrimary,
            style = Theme.typography.title,
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
            maxLines = 3,
        )

        Spacer(modifier = Modifier.height(8.dp))

        Text(
            text = stringResource(StringResources.string.full_screen_update_subtitle),
            modifier = Modifier
                .padding(horizontal = 16.dp),
            color = Theme.colors.textPrimary,
            style = Theme.typography.subtitle,
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
            maxLines = 4,
        )

        Spacer(modifier = Modifier.weight(1f))

        RoundedButton(
            text = stringResource(StringResources.string.full_screen_update_button_update),
            onClick = onUpdate,
            modifier = Modifier
                .buttonWidth(),
        )

        Spacer(modifier = Modifier.height(16.dp))

        // The close label is plain text made clickable, not a button. addBottomPadding sits
        // outside the clickable modifier, so that padding is not tappable. The inner 16 dp of
        // vertical padding is inside it and enlarges the tap target.
        Text(
            text = stringResource(StringResources.string.full_screen_update_button_close),
            modifier = Modifier
                .addBottomPadding()
                .clickableNoRipple(onClick = { onClose() })
                .padding(vertical = 16.dp),
            color = Theme.colors.textSecondary,
            style = Theme.typography.button,
            textAlign = TextAlign.Center,
        )
    }
}

@Composable
private fun LanvivanUpdateImage(modifier: Modifier = Modifier) {
    // With a null contentDescription, accessibility services treat the illustration as decorative.
    Image(
        painter = painterResource(UiResources.drawable.ic_lanvivan_update),
        contentDescription = null,
        modifier = modifier,
    )
}

@Composable
private fun YandexPlusLanvivanLogoImage(modifier: Modifier = Modifier) {
    // FillWidth scales the logo to the available width and keeps its aspect ratio. The tint
    // recolors it with the primary text color, so it follows the theme.
    Image(
        painter = painterResource(UiResources.drawable.ic_yandex_plus_monochrome),
        contentDescription = null,
        modifier = modifier,
        contentScale = ContentScale.FillWidth,
        colorFilter = ColorFilter.tint(Theme.colors.textPrimary),
    )
}
