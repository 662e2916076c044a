package com.yandex.messaging.internal.authorized

/**
 * The push data that came with a meeting's calling message (MeetingCallingMessageWrapper.pushXivaData).
 * No caller reads a member of it yet.
 */
class PushXivaHolder
