package com.yandex.passport.internal.util

/**
 * Written from its one caller (ViewClickHandler, which each sign-in fragment calls as its view is
 * created): resets the sign-in screens' session. Nothing in the tree keeps or reads such a session
 * (the stateful reporter's session hash has its own reset), so there is nothing for it to clear.
 */
internal object SessionResetter {

    fun reset() = Unit
}
