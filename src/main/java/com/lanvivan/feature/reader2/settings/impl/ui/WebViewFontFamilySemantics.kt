package com.lanvivan.feature.reader2.settings.impl.ui

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import com.lanvivan.core.storage.preferences.reader.ReaderPreferences

/**
 * Stores the font family in semantics under ReaderTypography's key, so it can be read from the
 * semantics tree.
 */
internal var SemanticsPropertyReceiver.webViewFontFamily: ReaderPreferences.FontFamily by ReaderTypography.INSTANCE.webViewFontFamily
