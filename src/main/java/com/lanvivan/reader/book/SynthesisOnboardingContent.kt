package com.lanvivan.reader.book

import androidx.compose.runtime.Composable
import featureinfo.rememberFeatureInfoColors

/**
 * Exposes the feature-info colour scheme for synthesis onboarding content.
 */
internal object SynthesisOnboardingContent {
	@Composable
	fun rememberMockColors() = rememberFeatureInfoColors()
}
