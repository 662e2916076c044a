package com.yandex.passport.internal

/**
 * The linkage state stored in an account's stash, as its raw string (null when never stored).
 */
data class LinkageResult(val state: String?) {
    companion object {
        @JvmStatic
        fun fromString(value: String?) = LinkageResult(value)
    }
}
