/*
 * Maps colors one-to-one between the UI color enum, the marker model Color and the preferences'
 * MarkerColor, in both directions, pairing constants of the same name. Each pair of functions is a
 * round trip, so converting there and back returns the starting value.
 */
package app.reader.progress

import com.lanvivan.core.model.reader.marker.Color
import com.lanvivan.core.storage.preferences.reader.ReaderPreferences
import com.lanvivan.reader.book.ui.page.UiColor

internal fun UiColor.toColor(): Color {
    // These whens are expressions without else, so a constant added to either enum fails
    // compilation here until it is mapped.
    return when (this) {
        UiColor.BLUE -> Color.BLUE
        UiColor.YELLOW -> Color.YELLOW
        UiColor.RED -> Color.RED
        UiColor.GREEN -> Color.GREEN
        UiColor.GREY -> Color.GREY
    }
}

internal fun Color.toUiColor(): UiColor {
    return when (this) {
        Color.BLUE -> UiColor.BLUE
        Color.YELLOW -> UiColor.YELLOW
        Color.RED -> UiColor.RED
        Color.GREEN -> UiColor.GREEN
        Color.GREY -> UiColor.GREY
    }
}

/**
 * Preferences and the model Color go through UiColor; nothing here converts between them directly.
 */
internal fun UiColor.toMarkerColor(): ReaderPreferences.MarkerColor {
    return when (this) {
        UiColor.BLUE -> ReaderPreferences.MarkerColor.BLUE
        UiColor.YELLOW -> ReaderPreferences.MarkerColor.YELLOW
        UiColor.RED -> ReaderPreferences.MarkerColor.RED
        UiColor.GREEN -> ReaderPreferences.MarkerColor.GREEN
        UiColor.GREY -> ReaderPreferences.MarkerColor.GREY
    }
}

internal fun ReaderPreferences.MarkerColor.toUiColor(): UiColor {
    return when (this) {
        ReaderPreferences.MarkerColor.BLUE -> UiColor.BLUE
        ReaderPreferences.MarkerColor.YELLOW -> UiColor.YELLOW
        ReaderPreferences.MarkerColor.RED -> UiColor.RED
        ReaderPreferences.MarkerColor.GREEN -> UiColor.GREEN
        ReaderPreferences.MarkerColor.GREY -> UiColor.GREY
    }
}
