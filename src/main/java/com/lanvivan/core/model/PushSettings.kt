/*
 * Holds the enabled push notification groups and a flag marking these settings as unsynced.
 */
package com.lanvivan.core.model

import json.JsonName

data class PushSettings(
    @JsonName("enabled_groups") val enabledGroups: Set<Group>,
    @JsonName("is_unsynced") val isUnsynced: Boolean
) {
    enum class Group {
        LIKES,
        REPLIES,
        BOOKSHELVES,
        NEWS
    }

}
