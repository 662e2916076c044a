/*
 * Enumerates nine account kinds; UNDEFINED comes last, with ordinal 8.
 */
package com.yandex.passport.internal.entities

enum class AccountType {
    PORTAL,
    LITE,
    SOCIAL,
    PDD,
    PHONISH,
    MAILISH,
    MUSIC_PHONISH,
    CHILDISH,
    UNDEFINED;
}
