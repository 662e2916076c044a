package com.yandex.passport.internal.push

/**
 * Written from its caller (EventReporter): the suspicious-sign-in push that the reports name by its
 * push id and the account's uid.
 */
class SuspiciousEnterPush(
    val pushId: String,
    val uid: Long,
)
