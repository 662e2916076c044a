package com.yandex.passport.api

/** What the identifier field of the sign-in screen asks the user to type. */
enum class PassportIdentifierHintVariant {
    LOGIN_OR_PHONE,
}
