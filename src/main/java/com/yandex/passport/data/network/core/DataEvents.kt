package com.yandex.passport.data.network.core

/**
 * Data events reported through ResponseListener.onEvent.
 */
enum class DataEvents {
    DeviceAuthorizationSubmit,
    SendAuthToTrack,
}
