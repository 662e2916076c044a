/*
 * Renders the finished-books heading as a header with rounded top corners, pushed down by a top
 * padding that the caller supplies.
 */
package com.lanvivan.feature.loyalty.impl.presentation.screen.goal

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.lanvivan.core.tanker.R
import app.ui.components.Heading
import app.theme.Theme

internal class FinishedBooksTitleContent(private val topPadding: Dp) {
    @Composable
    fun renderFinishedBooksTitle() {
        // Modifier order matters. The first padding sits outside the background, so the topPadding
        // gap stays unpainted. The second padding sits inside the painted rounded area and insets
        // the text. Moving either padding across background changes which area gets coloured.
        Heading(
            modifier = Modifier
                .padding(top = topPadding)
                .background(
                    Theme.colors.background,
                    RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp)
                )
                .padding(start = 16.dp, top = 24.dp, end = 16.dp, bottom = 8.dp)
                .fillMaxWidth(),
            text = stringResource(R.string.finished_books),
        )
    }
}
