/*
 * Holds the list of disabled push notification strings, with four group-name constants kept in the
 * companion object.
 */
package com.lanvivan.core.data.remote.results


data class PushSettingsResult(
    val disabledPushNotifications: List<String>
) : Result() {

    companion object {
        const val GROUP_BOOKSHELVES = "bookshelves"
        const val GROUP_LIKES = "likes"
        const val GROUP_REPLIES = "replies"
        const val GROUP_NEWS = "news"
    }
}
