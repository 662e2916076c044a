/*
 * Picks the style resource for the reader screen, its bottom sheets and its dialogs from the saved
 * reader theme, with a separate light variant on Onyx devices for some of them.
 */
package app.reader.theme

import app.platform.DeviceInfo
import com.lanvivan.core.reader.ui.R
import com.lanvivan.core.storage.preferences.reader.ReaderPreferences
import com.lanvivan.core.storage.preferences.reader.ReaderPreferences.Theme

/**
 * Theme-to-style-resource mapping for reader UI components.
 */
object ReaderStyles {

    fun readerStyle(preferences: ReaderPreferences): Int = when (preferences.theme) {
        // Only the light theme checks the device; sepia, dark and grey styles are the same
        // everywhere.
        Theme.LIGHT -> if (DeviceInfo.isOnyxDevice()) {
            R.style.Reader_Light_Onyx
        } else {
            R.style.Reader_Light
        }
        Theme.SEPIA -> R.style.Reader_Sepia
        Theme.DARK -> R.style.Reader_Dark
        Theme.GREY -> R.style.Reader_Grey
    }

    fun bottomSheetStyle(preferences: ReaderPreferences): Int = when (preferences.theme) {
        Theme.LIGHT -> if (DeviceInfo.isOnyxDevice()) {
            R.style.Reader_BottomSheet_Light_Onyx
        } else {
            R.style.Reader_BottomSheet_Light
        }
        Theme.SEPIA -> R.style.Reader_BottomSheet_Sepia
        Theme.DARK -> R.style.Reader_BottomSheet_Dark
        Theme.GREY -> R.style.Reader_BottomSheet_Grey
    }

    fun dialogStyle(preferences: ReaderPreferences): Int = when (preferences.theme) {
        // Dialogs have no Onyx variant, so light dialogs look the same on every device.
        Theme.LIGHT -> R.style.Reader_Light_Dialog
        Theme.SEPIA -> R.style.Reader_Sepia_Dialog
        Theme.DARK -> R.style.Reader_Dark_Dialog
        Theme.GREY -> R.style.Reader_Grey_Dialog
    }

    /**
     * The preferences argument is ignored; every theme gets the single alert dialog style.
     */
    fun alertDialogStyle(preferences: ReaderPreferences): Int =
        R.style.ReaderAlertDialog
}
