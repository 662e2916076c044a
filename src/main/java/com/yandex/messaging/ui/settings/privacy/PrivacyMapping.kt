/*
 * Maps privacy settings between integer option codes, title string resources and the network
 * PrivacyBucket model, reading a type's current code out of a bucket and wrapping a chosen code in
 * the matching per-type data object. Every when over PrivacyType is exhaustive, so a new type
 * needs a branch in each mapping.
 */
package com.yandex.messaging.ui.settings.privacy

import com.yandex.messaging.R
import com.yandex.messaging.core.net.entities.PrivacyBucket

/**
 * Codes 0 and 1 are everybody and contacts; every other value, e.g. 2 or -1, falls to nobody.
 */
fun getOptionTitleRes(option: Int): Int {
    return when (option) {
        0 -> R.string.profile_privacy_choice_everybody
        1 -> R.string.profile_privacy_choice_contacts
        else -> R.string.profile_privacy_choice_nobody
    }
}

/**
 * The row and dialog title of a privacy type; the Telemessenger UI shows the same titles.
 */
fun PrivacyType.getTitleRes(isTelemessengerUi: Boolean): Int {
    return when (this) {
        PrivacyType.OnlineStatus -> R.string.profile_privacy_online_status
        PrivacyType.Calls -> R.string.profile_privacy_calls
        PrivacyType.Invites -> R.string.profile_privacy_invites
        PrivacyType.Search -> R.string.profile_privacy_search
        PrivacyType.Write -> R.string.profile_privacy_write
    }
}

/** The title of one option code, as getOptionTitleRes gives it. */
fun Int.optionTitleRes(): Int = getOptionTitleRes(this)

/**
 * Write reads the privateChats field; each other type reads the field of its own name.
 */
fun PrivacyBucket.getPrivacyValue(type: PrivacyType): Int {
    return when (type) {
        PrivacyType.OnlineStatus -> value.onlineStatus
        PrivacyType.Calls -> value.calls
        PrivacyType.Invites -> value.invites
        PrivacyType.Search -> value.search
        PrivacyType.Write -> value.privateChats
    }
}

/**
 * The option is passed through unchanged, e.g. a Write item with option 1 becomes
 * PrivateChatsPrivacyData(1).
 */
internal fun PrivacyItem.toPrivacyData(option: Int): PrivacyBucket.PrivacyData {
    return when (type) {
        PrivacyType.OnlineStatus -> PrivacyBucket.OnlineStatusPrivacyData(option)
        PrivacyType.Calls -> PrivacyBucket.CallsPrivacyData(option)
        PrivacyType.Invites -> PrivacyBucket.InvitesPrivacyData(option)
        PrivacyType.Search -> PrivacyBucket.SearchPrivacyData(option)
        PrivacyType.Write -> PrivacyBucket.PrivateChatsPrivacyData(option)
    }
}
