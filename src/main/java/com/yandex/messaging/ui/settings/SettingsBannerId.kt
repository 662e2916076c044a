/*
 * Names settings banners and finds one by its enum name.
 */
package com.yandex.messaging.ui.settings

internal enum class SettingsBannerId {
    Disk;

    companion object {
        private val map = mutableMapOf<String, SettingsBannerId>()

        /**
         * Fills the map once with every entry, keyed by its exact name.
         */
        init {
            SettingsBannerId.entries.forEach {
                map[it.name] = it
            }
        }

        /**
         * Matching is case-sensitive, so "Disk" returns Disk, while "disk" or any unknown id
         * returns null.
         */
        fun findById(id: String): SettingsBannerId? {
            return map[id]
        }
    }
}
