/*
 * Turns a chat's rights flags into a ChatRights value and decides whether a chat counts as hidden.
 */
package com.yandex.messaging.internal

import chatrights.ChatRights

fun ChatInfo.toUnreadCounterState(): ChatRights {
    return ChatRights.fromFlags(rights)
}

fun ChatInfo.isHiddenChat(): Boolean {
    // && binds before ||, so a chat that is neither bot nor global is hidden, and so is any chat
    // with a bot.
    return !isBot && !isGlobal || isChatWithBot
}
