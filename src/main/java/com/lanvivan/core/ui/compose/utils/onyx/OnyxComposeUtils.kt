@file:JvmMultifileClass
@file:JvmName("OnyxComposeUtilsKt")

package com.lanvivan.core.ui.compose.utils.onyx

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import app.theme.Theme

/**
 * True while the provided palette is the Onyx (e-ink) one.
 */
@Composable
@ReadOnlyComposable
fun isOnyxTheme(): Boolean = Theme.isOnyx
