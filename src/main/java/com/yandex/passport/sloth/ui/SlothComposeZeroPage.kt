/*
 * Draws a full-width page over the progress background that can show a spinner, an error icon, a
 * message and one button, each chosen by fields of the error page state. The button label comes
 * from the button mode: cancel uses the platform string, close is looked up through the string
 * repository, and hidden or missing mode shows no button. A click goes to a private dispatcher
 * that either closes the web view or forwards the state's event through onUiEvent, so the
 * composable holds no state of its own.
 */
package com.yandex.passport.sloth.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.paint
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.painter.ColorPainter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.yandex.passport.common.ui.progress.ProgressProperties
import com.yandex.passport.common.ui.progress.ProgressTint
import com.yandex.passport.common.ui.progress.PassportProgressSpinner
import com.yandex.passport.sloth.ui.error.ButtonMode
import com.yandex.passport.sloth.ui.error.ErrorPageAction
import com.yandex.passport.sloth.ui.error.ErrorPageState
import com.yandex.passport.sloth.ui.string.SlothString
import com.yandex.passport.sloth.ui.string.StringRepository

@Composable
fun SlothComposeZeroPage(
    state: ErrorPageState,
    stringRepository: StringRepository,
    progressProperties: ProgressProperties,
    closeWebView: () -> Unit,
    onUiEvent: (UiEvent) -> Unit,
    modifier: Modifier = Modifier,
) {
    // A null label means no button is composed further down; the other branches give string
    // resource ids.
    val buttonText = when(state.buttonMode) {
        ButtonMode.CANCEL -> android.R.string.cancel
        ButtonMode.CLOSE -> stringRepository.getResourceId(SlothString.CLOSE).id
        ButtonMode.HIDDEN, null -> null
    }
    // A custom tint is drawn as its colour; any other background falls back to the theme
    // background color.
    val bitmapPainter = when (val background = progressProperties.background) {
        is ProgressTint.Custom -> ColorPainter(Color(background.tint))
        else -> ColorPainter(MaterialTheme.colorScheme.background)
    }
    Column(
        modifier = modifier
            .fillMaxWidth()
            .paint(bitmapPainter, contentScale = ContentScale.FillBounds),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The spinner and error icon have separate flags, so both can appear at once, stacked top
        // to bottom.
        if (state.showProgress) {
            PassportProgressSpinner(progressProperties)
        }
        if (state.showErrorIcon) {
            Image(
                painter = painterResource(R.drawable.passport_sloth_unexpected_error),
                contentDescription = null,
                colorFilter = ColorFilter.tint(MaterialTheme.colorScheme.onBackground)
            )
        }
        // The message is a repository key, turned into a resource id and then into localized text;
        // with no message no text element is added.
        state.message?.let { message ->
            Text(
                text = stringResource(stringRepository.getResourceId(message).id),
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .padding(top = 12.dp),
                color = MaterialTheme.colorScheme.onBackground,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.bodyLarge,
            )
        }

        // The button is shown whenever the mode yields a label, whether or not the state carries
        // an action; with a null action a click does nothing.
        buttonText?.let {
            Button(
                onClick = { onButtonClicked(state, closeWebView, onUiEvent) },
                modifier = Modifier.padding(top = 14.dp)
            ) {
                Text(stringResource(it), style = MaterialTheme.typography.labelLarge)
            }
        }
    }
}

/**
 * Maps the state's action to one of the two callbacks; it runs only on click, never during
 * composition.
 */
private fun onButtonClicked(
    state: ErrorPageState,
    closeWebView: () -> Unit,
    onUiEvent: (UiEvent) -> Unit,
) {
    when (val action = state.action) {
        is ErrorPageAction.CloseWebView -> closeWebView()
        is ErrorPageAction.SendEvent -> onUiEvent(action.event)
        // No action set: the click is ignored.
        null -> {}
    }
}
