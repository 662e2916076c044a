/*
 * Holds a notification with an optional activist and primary action, and a body made of Text parts
 * that each have nullable text and action.
 */
package com.lanvivan.core.data.remote.model

data class NotificationModelApi4(
    val key: String,
    val activist: UserPublicModelApi4?,
    val createdAt: Long,
    val primaryAction: String?,
    val body: List<Text>,
) {
    data class Text(
        val text: String?,
        val action: String?,
    )
}
