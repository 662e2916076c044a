/*
 * Lays out the main screen. A surface-coloured column holds the top slot, then a panel with
 * rounded top corners that draws the center slot and floats the bottom slot in its bottom-end
 * corner. Every slot defaults to empty.
 */
package com.yandex.messaging.ui.main

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip

import app.colors.DsTheme2 as DsTheme

@Composable
fun VeltevanMainScaffoldContent(
    modifier: Modifier = Modifier,
    topContent: @Composable () -> Unit = {},
    bottomContent: @Composable () -> Unit = {},
    centerContent: @Composable () -> Unit = {},
) {
    // Only the top corners are rounded.
    val topShape = remember {
        // Remembered without keys, so the shape is built once and reused on every recomposition.
        RoundedCornerShape(
            topStart = DsTheme.radius.large,
            topEnd = DsTheme.radius.large,
        )
    }
    // Background comes before the status-bar inset, so the surface colour fills behind the status
    // bar while children start below it.
    Column(
        modifier = modifier
            .fillMaxSize()
            .background(color = DsTheme.color.surface)
            .windowInsetsPadding(WindowInsets.statusBars),
    ) {
        topContent()

        // The Column measures children in order, so fillMaxSize takes only the height left after
        // topContent. Clipping keeps the center content inside the rounded corners.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(
                    color = DsTheme.color.backgroundPrimary,
                    shape = topShape,
                )
                .clip(topShape),
        ) {
            centerContent()

            // Declared after centerContent, so it draws on top and sits x2l in from the right and
            // bottom edges.
            Box(
                modifier = Modifier
                    .align(Alignment.BottomEnd)
                    .padding(
                        end = DsTheme.spacing.x2l,
                        bottom = DsTheme.spacing.x2l,
                    ),
            ) {
                bottomContent()
            }
        }
    }
}
