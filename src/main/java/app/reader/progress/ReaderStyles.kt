/*
 * Maps the current reader theme to a style resource for reader screens, dialogs and bottom sheets.
 * Only the LIGHT theme of the reader and bottom-sheet styles has a device-specific variant. Each
 * `when` must cover every Theme, so adding a theme needs a branch in each.
 */
package app.reader.progress

import com.lanvivan.core.reader.ui.R
import com.lanvivan.core.storage.preferences.reader.ReaderPreferences
import com.lanvivan.core.storage.preferences.reader.ReaderPreferences.Theme
import app.platform.DeviceInfo

fun ReaderPreferences.getAlertDialogStyle(): Int = R.style.ReaderAlertDialog

/**
 * On Onyx devices the light theme uses its own variant, which getDialogStyle has no counterpart
 * for.
 */
fun ReaderPreferences.getBottomSheetStyle(): Int {
    return when (theme) {
        Theme.LIGHT -> if (DeviceInfo.isOnyxDevice()) R.style.Reader_BottomSheet_Light_Onyx else R.style.Reader_BottomSheet_Light
        Theme.SEPIA -> R.style.Reader_BottomSheet_Sepia
        Theme.DARK -> R.style.Reader_BottomSheet_Dark
        Theme.GREY -> R.style.Reader_BottomSheet_Grey
    }
}

fun ReaderPreferences.getDialogStyle(): Int {
    return when (theme) {
        Theme.LIGHT -> R.style.Reader_Light_Dialog
        Theme.SEPIA -> R.style.Reader_Sepia_Dialog
        Theme.DARK -> R.style.Reader_Dark_Dialog
        Theme.GREY -> R.style.Reader_Grey_Dialog
    }
}

fun ReaderPreferences.getReaderStyle(): Int {
    return when (theme) {
        Theme.LIGHT -> if (DeviceInfo.isOnyxDevice()) R.style.Reader_Light_Onyx else R.style.Reader_Light
        Theme.SEPIA -> R.style.Reader_Sepia
        Theme.DARK -> R.style.Reader_Dark
        Theme.GREY -> R.style.Reader_Grey
    }
}
