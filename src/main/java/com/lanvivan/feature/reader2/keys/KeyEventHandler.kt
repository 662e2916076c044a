package com.lanvivan.feature.reader2.keys

import android.view.KeyEvent
import com.lanvivan.core.storage.preferences.reader.ReaderPreferences
import com.lanvivan.feature.reader2.feature.navigation.NavigationManager

/**
 * Turns pages with the volume keys when the reader has switched that on: volume down goes forward,
 * volume up back. Both presses and releases of those keys are consumed then, so the volume does
 * not change; every other key is left to the screen.
 */
class KeyEventHandler(private val navigation: NavigationManager) {

    fun handle(event: KeyEvent): Boolean {
        if (!ReaderPreferences.isTurnPageByVolumeKeys) return false
        val isForward = when (event.keyCode) {
            KeyEvent.KEYCODE_VOLUME_DOWN -> true
            KeyEvent.KEYCODE_VOLUME_UP -> false
            else -> return false
        }
        if (event.action == KeyEvent.ACTION_DOWN) {
            navigation.turnPage(isForward)
        }
        return true
    }
}
