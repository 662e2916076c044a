package com.yandex.messaging.internal.authorized.restrictions

/**
 * The signed-in user's chat restrictions: a chat's restriction is applied while a screen shows it,
 * and a user's restrictions are kept loaded while something retains them.
 */
interface RestrictionsController {
    fun applyRestriction(chatId: String)

    fun clearRestriction()

    fun retain()

    fun retainUser(userId: String)

    fun release()
}
