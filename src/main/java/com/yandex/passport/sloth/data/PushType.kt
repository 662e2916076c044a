/*
 * Sorts a push message as a notification, a data message or unknown.
 */
package com.yandex.passport.sloth.data

internal enum class PushType {
    Notification,
    Data,
    Unknown
}
