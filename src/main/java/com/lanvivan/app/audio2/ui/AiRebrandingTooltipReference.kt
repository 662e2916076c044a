/*
 * Returns a writable reference bound to the receiver's shouldShowAudioRecapTooltipWithAiRebranding
 * preference.
 */
package com.lanvivan.app.audio2.ui

import com.lanvivan.core.storage.preferences.base.Preferences
import kotlin.reflect.KMutableProperty0

private val Preferences.shouldShowAiRebrandingTooltip: KMutableProperty0<Boolean> get() = this::shouldShowAudioRecapTooltipWithAiRebranding
