package com.yandex.passport.internal.util

object StringMasker {

    /**
     * Masks a string with special character
     *
     * @param s string to mask
     * @return masked string
     *
     * e.g. mask("abcde") returns "ab***"
     */
    @JvmStatic
    fun mask(s: String?): String? {
        if (s == null) return null

        return buildString {
            // Keeps the first half, rounded down; inside buildString, length is what has been
            // appended so far, so the rest is stars. "abcde" gives "ab***", "" gives "".
            append(s.substring(0, s.length / 2))
            repeat(s.length - length) {
                append('*')
            }
        }
    }
}

/** The string masked as [StringMasker.mask] masks it (the reporters' `token.mask()`). */
fun String?.mask(): String? = StringMasker.mask(this)
