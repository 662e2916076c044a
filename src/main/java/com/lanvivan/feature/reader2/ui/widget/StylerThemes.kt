package com.lanvivan.feature.reader2.ui.widget

import app.platform.DeviceInfo
import com.lanvivan.core.reader.ui.R
import com.lanvivan.core.storage.preferences.reader.ReaderPreferences.Theme

/** The style resource the reader's style manager installs for this reader theme. */
fun Theme.toStylerTheme(): Int = when (this) {
    Theme.LIGHT -> if (DeviceInfo.isOnyxDevice()) R.style.Reader_Light_Onyx else R.style.Reader_Light
    Theme.SEPIA -> R.style.Reader_Sepia
    Theme.DARK -> R.style.Reader_Dark
    Theme.GREY -> R.style.Reader_Grey
}
