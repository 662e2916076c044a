/*
 * Returns a writable reference bound to the receiver's isAudioRecapTooltipShown preference, so
 * reads and writes go through to that preference.
 */
package com.lanvivan.app.audio2.ui

import com.lanvivan.core.storage.preferences.base.Preferences
import kotlin.reflect.KMutableProperty0

private val Preferences.shouldShowAudioRecapTooltip: KMutableProperty0<Boolean> get() = this::isAudioRecapTooltipShown
