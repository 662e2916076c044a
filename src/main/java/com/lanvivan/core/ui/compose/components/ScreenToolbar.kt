package com.lanvivan.core.ui.compose.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.components3.Toolbar

/**
 * A screen's top bar: the title as a heading and a back button.
 */
@Composable
fun ScreenToolbar(
    title: String,
    modifier: Modifier = Modifier,
    onBackClick: () -> Unit = {},
) = Toolbar(text = title, modifier = modifier, onBack = onBackClick)
