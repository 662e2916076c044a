/*
 * A ChatId is saved messages only if private with both user ids equal.
 */
@file:JvmName("ChatIdKt")

package com.yandex.messaging.internal.entities

fun ChatId.isSavedMessages(): Boolean =
    this is ChatId.PrivateChatId && firstUserId == secondUserId
