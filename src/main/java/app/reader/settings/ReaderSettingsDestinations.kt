package app.reader.settings

import com.github.terrakok.cicerone.Screen

/** The screens the reader's settings menu opens. */
fun interface ReaderSettingsDestinations {

    /** The full reader settings screen. */
    fun settings(): Screen
}
