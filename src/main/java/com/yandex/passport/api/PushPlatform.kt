package com.yandex.passport.api

/**
 * The push services a device can receive the library's pushes through.
 */
public enum class PushPlatform {
    FCM,
    HMS,
    RuStore
}
