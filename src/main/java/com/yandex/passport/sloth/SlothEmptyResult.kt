package com.yandex.passport.sloth

/**
 * The web session ended without an outcome of its own: the caller falls back to its native
 * screens.
 */
object SlothEmptyResult : SlothResult {
    override fun toString(): String = "SlothEmptyResult"
}
