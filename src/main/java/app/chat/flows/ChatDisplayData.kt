/*
 * Holds a chat's name, its avatar drawable and a square-avatar flag.
 */
package app.chat.flows

import android.graphics.drawable.Drawable

data class ChatDisplayData(
    val chatName: String,
    val avatar: Drawable,
    val needSquareAvatar: Boolean
)
