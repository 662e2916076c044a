/*
 * Returns a writable reference bound to the receiver's isAlicePlayerTooltip2Shown preference.
 */
package com.lanvivan.app.audio2.ui

import com.lanvivan.core.storage.preferences.base.Preferences
import kotlin.reflect.KMutableProperty0

private val Preferences.shouldShowAlicePlayerTooltip: KMutableProperty0<Boolean> get() = this::isAlicePlayerTooltip2Shown
