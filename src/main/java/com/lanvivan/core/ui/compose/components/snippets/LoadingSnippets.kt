/*
 * Draws a full-width, 128dp-high box on the secondary background. While no throwable is given, the
 * box shows a styled loader; once one arrives, it shows a tappable error message instead.
 * ErrorSnippet only forwards its arguments to LoadingSnippet, so both share one layout.
 */
package com.lanvivan.core.ui.compose.components.snippets

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.material3.Text
import com.lanvivan.core.tanker.R
import com.lanvivan.core.ui.compose.components.loader.LoaderStyle
import com.lanvivan.core.ui.compose.utils.rippleClickable
import app.ui.loader.StyledLoader
import app.theme.Theme

// Shows a loader, or a tappable error message when [e] is set.
@Composable
fun LoadingSnippet(
    modifier: Modifier = Modifier,
    e: Throwable? = null,
    onClick: () -> Unit = {}
) {
    // The fixed 128.dp height applies in both branches, so switching from loader to error leaves
    // the box size unchanged.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .background(Theme.colors.backgroundSecondary)
            .height(128.dp),
        contentAlignment = Alignment.Center
    ) {
        // Only whether e is null decides the branch; the throwable's message and type are never
        // read or shown.
        if (e != null) {
            ErrorSnippetItem(onClick = onClick)
        } else {
            // A 10.dp bottom padding on a centered child places the loader's center 5dp above the
            // box center.
            StyledLoader(
                modifier = Modifier
                    .padding(bottom = 10.dp),
                style = LoaderStyle.S20,
            )
        }
    }
}

/**
 * The error state of [LoadingSnippet]: a tap on it retries through [onClick]; with no [error] the
 * loader shows instead.
 */
@Composable
fun ErrorSnippet(
    error: Throwable?,
    modifier: Modifier = Modifier,
    onClick: () -> Unit = {},
) = LoadingSnippet(modifier = modifier, e = error, onClick = onClick)

@Composable
private fun ErrorSnippetItem(modifier: Modifier = Modifier, onClick: () -> Unit = {}) {
    // fillMaxSize stretches the column over the whole 128dp box, so the entire area is the tap
    // target; with the default empty onClick, a tap only shows the ripple.
    Column(
        modifier = modifier.fillMaxSize().rippleClickable { onClick() },
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            modifier = Modifier.padding(bottom = 24.dp, end = 4.dp),
            text = stringResource(R.string.snippet_load_error),
            color = Theme.colors.textPrimary,
            style = Theme.typography.body
        )
        // The second line uses the accent color and caption style, so it reads as the retry
        // action.
        Text(
            text = stringResource(R.string.error_screen_refresh),
            color = Theme.colors.accent,
            style = Theme.typography.caption
        )
    }
}
