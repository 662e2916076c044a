/*
 * Returns a writable reference to the playerFastForwardMs setting on PlayerPreferences.
 */
package com.lanvivan.app.audio2.ui

import com.lanvivan.core.storage.preferences.PlayerPreferences
import kotlin.reflect.KMutableProperty0

private val PlayerPreferences.fastForwardMs: KMutableProperty0<Long> get() = this::playerFastForwardMs
