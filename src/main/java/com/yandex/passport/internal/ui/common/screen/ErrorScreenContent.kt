/*
 * Renders a full-screen error view in Compose: a centered icon, message and optional cancel button
 * above a details panel with the time, an optional package name, the error message and the device
 * id. ErrorScreenContent reads an ErrorScreenState and hands its values and flags down to
 * ErrorMessage and ErrorDetails. It keeps no state of its own, and user actions leave only through
 * the onCancel and onCopy callbacks. Helper functions build a fixed sample state.
 */
package com.yandex.passport.internal.ui.common.screen

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.yandex.passport.R

/**
 * Draws the details inside a rounded error-container panel at least 360dp tall. A null packageName
 * drops both that line and the spacer after it.
 */
@Composable
private fun ErrorDetails(
    packageName: String?,
    deviceId: String,
    time: String,
    throwable: Throwable,
    modifier: Modifier = Modifier,
    onCopy: (String) -> Unit
) {
    // A string template turns a null message into the text "Error(null)", so this line always has
    // content.
    val errorText = "Error(${throwable.message})"
    Column(
        modifier = modifier
            .background(MaterialTheme.colorScheme.errorContainer, RoundedCornerShape(16.dp))
            .padding(start = 16.dp, top = 8.dp, end = 16.dp, bottom = 16.dp)
            .defaultMinSize(minHeight = 360.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = stringResource(R.string.passport_error_slab_hint_text),
                color = MaterialTheme.colorScheme.primary,
                style = MaterialTheme.typography.bodyMedium,
            )
            // Copies the same fields the panel shows, in the same order, one per line: time, then
            // package name if not null, then error text, then device id. For example, with a
            // package name the copied text has four lines; without one it has three.
            IconButton(
                onClick = { onCopy(buildString {append(time); append("\n"); if (packageName != null) {append(packageName); append("\n")}; append(errorText); append("\n"); append(deviceId) }) },
                content = ComposableSingletons.errorSlabIconLambda
            )
        }
        Text(
            text = time,
            color = MaterialTheme.colorScheme.onSurface,
            style = MaterialTheme.typography.bodyMedium,
        )
        Spacer(Modifier.height(4.dp))
        if (packageName != null) {
            Text(
                text = packageName,
                color = MaterialTheme.colorScheme.onSurface,
                style = MaterialTheme.typography.bodyMedium,
            )
            Spacer(Modifier.height(4.dp))
        }
        // maxLines only limits what is drawn here; the copied text keeps the whole message.
        Text(
            text = errorText,
            color = MaterialTheme.colorScheme.onSurface,
            style = MaterialTheme.typography.bodyMedium,
            maxLines = 3
        )
        Spacer(Modifier.height(4.dp))
        Text(
            text = deviceId,
            color = MaterialTheme.colorScheme.onSurface,
            style = MaterialTheme.typography.bodyMedium,
        )
    }
}

/**
 * The default message and cancel label are resolved from string resources at each composition
 * unless the caller passes its own. The cancel button is shown only when showCancelButton is true.
 */
@Composable
fun ErrorMessage(
    showCancelButton: Boolean,
    onCancel: () -> Unit,
    modifier: Modifier = Modifier,
    message: String = stringResource(R.string.passport_webview_unexpected_error_text),
    cancelText: String = stringResource(R.string.passport_webview_cancel_button_text),
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // contentDescription is null, so accessibility services skip the icon and rely on the
        // message text below it.
        Icon(
            painter = painterResource(R.drawable.passport_domik_webam_unexpected_error),
            contentDescription = null,
            modifier = Modifier.padding(bottom = 8.dp),
            tint = MaterialTheme.colorScheme.onSurface
        )
        Text(
            text = message,
            color = MaterialTheme.colorScheme.onSurface,
            style = MaterialTheme.typography.bodyLarge,
            textAlign = TextAlign.Center,
        )
        if (showCancelButton) {
            TextButton(
                onClick = onCancel
            ) {
                Text(
                    text = cancelText,
                    color = MaterialTheme.colorScheme.primary,
                    style = MaterialTheme.typography.bodyLarge
                )
            }
        }
    }
}

@Composable
fun ErrorScreenContent(
    state: ErrorScreenState,
    onCancel: () -> Unit,
    onCopy: (String) -> Unit
) {
    // The background comes before systemBarsPadding, so it also fills the area behind the system
    // bars. The 16dp padding is then added on top of the bar insets.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.background)
            .systemBarsPadding()
            .padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // This spacer and the one after ErrorMessage have equal weights. They split the leftover
        // height in half, so the message sits midway between the top and the details panel.
        Spacer(Modifier
            .fillMaxWidth()
            .weight(1f))
        ErrorMessage(
            showCancelButton = state.isShowCancelButton,
            onCancel = onCancel,
            modifier = Modifier.align(Alignment.CenterHorizontally)
        )
        Spacer(Modifier
            .fillMaxWidth()
            .weight(1f))
        ErrorDetails(
            packageName = if (state.isShowPackageName) state.applicationPackageName else null,
            time = state.time,
            throwable = state.throwable,
            deviceId = state.deviceId,
            modifier = Modifier.align(Alignment.CenterHorizontally),
            onCopy = onCopy
        )
    }
}

/**
 * Builds a fixed state from a RuntimeException and literal strings. Only the last argument depends
 * on showPackageName.
 */
internal fun createPreviewErrorState(showPackageName: Boolean = true): ErrorScreenState {
    return ErrorScreenState(
        RuntimeException("Error deleting account."),
        "com.example.auth.client",
        "9361\u0435189\u0441\u0435\u0441\u0435\u0431\u0441856931\u04353487383",
        "16:48 (GMT+03:00) 02.07.2025",
        true,
        showPackageName
    )
}

/**
 * Returns exactly what createPreviewErrorState builds for the same flag.
 */
fun createErrorState(showPackageName: Boolean = true): ErrorScreenState {
    return createPreviewErrorState(showPackageName)
}
