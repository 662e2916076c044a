/*
 * Shows an error message with a retry button beneath it, over a full-width area in the theme
 * background colour. The screen keeps no state: the caller supplies the text, and tapping the
 * button only invokes onRetry.
 */
package com.yandex.passport.internal.ui.challenge.webview

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.yandex.passport.AppResources
import com.yandex.passport.internal.ui.common.component.PassportPrimaryButton

@Composable
internal fun WebErrorScreen(
    message: String,
    onRetry: () -> Unit,
) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(MaterialTheme.colorScheme.background),
        contentAlignment = Alignment.TopStart,
    ) {
        // The explicit Center alignment overrides the Box's TopStart default, so the column sits
        // in the middle of the box rather than at its top-left corner.
        Column(
            modifier = Modifier.align(Alignment.Center),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Text(
                text = message,
                color = MaterialTheme.colorScheme.onBackground,
                style = MaterialTheme.typography.bodyMedium,
            )
            // The 8 dp top padding separates the button from the message above it.
            PassportPrimaryButton(
                text = stringResource(AppResources.string.passport_reg_try_again),
                onClick = onRetry,
                modifier = Modifier.padding(top = 8.dp)
            )
        }
    }
}
