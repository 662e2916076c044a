package com.yandex.messaging.internal.storage

/** A chat's change marker: the change tracker's payload at the time the chat changed. */
class ChatUpdate(val payload: Any?)
