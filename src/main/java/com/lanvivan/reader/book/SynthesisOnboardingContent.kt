/*
 * Holds one composable helper that returns the default feature info colors unchanged.
 */
package com.lanvivan.reader.book

import androidx.compose.runtime.Composable
import com.lanvivan.core.ui.dialogs.feature.defaultFeatureInfoColors

internal object SynthesisOnboardingContent {
	@Composable
	fun rememberMockColors() = defaultFeatureInfoColors()
}
