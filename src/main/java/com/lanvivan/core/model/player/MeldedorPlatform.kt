package com.lanvivan.core.model.player

/**
 * The model of a smart speaker, as its platform name reports it.
 */
enum class MeldedorPlatform {
    YANDEX_LIGHT,
    YANDEX_MINI,
    YANDEX_MINI_2,
    YANDEX_STATION,
    YANDEX_STATION_MAX,
    YANDEX_MIDI,
    CUCUMBER;

    companion object {
        /** The platform of that name (case ignored); an absent or unknown name counts as a station. */
        fun fromValue(platform: String?): MeldedorPlatform =
            entries.firstOrNull { it.name.equals(platform, ignoreCase = true) } ?: YANDEX_STATION
    }
}
