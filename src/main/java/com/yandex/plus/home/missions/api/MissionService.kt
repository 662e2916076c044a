/*
 * Maps each supported partner service to its drawable icon, so mission code can show the right
 * icon for a service named by a plain string. findByName turns the string into an entry, and
 * iconResId then gives the icon resource.
 */
package com.yandex.plus.home.missions.api

import com.yandex.plus.missions.R

internal enum class MissionService(val iconResId: Int) {
    AFISHA(R.drawable.plus_sdk_service_afisha),
    BERU(R.drawable.plus_sdk_service_beru),
    DELIVERY(R.drawable.plus_sdk_service_delivery),
    DISK(R.drawable.plus_sdk_service_disk),
    DRIVE(R.drawable.plus_sdk_service_drive),
    EDA(R.drawable.plus_sdk_service_eda),
    EDADEAL(R.drawable.plus_sdk_service_edadeal),
    GO(R.drawable.plus_sdk_service_go),
    KINOPOISK(R.drawable.plus_sdk_service_kinopoisk),
    LAVKA(R.drawable.plus_sdk_service_lavka),
    MARKET(R.drawable.plus_sdk_service_market),
    MUSIC(R.drawable.plus_sdk_service_music),
    PLUS(R.drawable.plus_sdk_service_plus),
    TAXI(R.drawable.plus_sdk_service_taxi),
    TRAVEL(R.drawable.plus_sdk_service_travel),
    ZAPRAVKI(R.drawable.plus_sdk_service_zapravki);

    companion object {

        /**
         * Matching ignores case, so "Music" and "MUSIC" both give MUSIC. Any name outside the
         * sixteen listed, including an empty string, gives null, so callers must handle a missing
         * service.
         */
        fun findByName(service: String): MissionService? {
            // Each string is the lowercase form of its entry's name.
            return when (service.lowercase()) {
                "afisha" -> AFISHA
                "beru" -> BERU
                "delivery" -> DELIVERY
                "disk" -> DISK
                "drive" -> DRIVE
                "eda" -> EDA
                "edadeal" -> EDADEAL
                "go" -> GO
                "kinopoisk" -> KINOPOISK
                "lavka" -> LAVKA
                "market" -> MARKET
                "music" -> MUSIC
                "plus" -> PLUS
                "taxi" -> TAXI
                "travel" -> TRAVEL
                "zapravki" -> ZAPRAVKI
                else -> null
            }
        }
    }
}
