/*
 * Pairs each call sound stage with a raw audio resource, a volume and a loop value. Connecting and
 * Connected play at 0.05, a quarter of the 0.2 used by Checking and Ringing, and only Connected
 * has loop 0 instead of -1.
 */
package com.yandex.messaging.calls

import androidx.annotation.RawRes
import com.yandex.messaging.AppResources

enum class SoundParams(@RawRes val resId: Int, val volume: Float, val loop: Int) {
    Checking(
        resId = AppResources.raw.calls_checking,
        volume = 0.2F,
        loop = -1
    ),
    Ringing(
        resId = AppResources.raw.calls_ringing,
        volume = 0.2F,
        loop = -1
    ),
    Connecting(
        resId = AppResources.raw.calls_connecting,
        volume = 0.05F,
        loop = -1
    ),
    Connected(
        resId = AppResources.raw.calls_connected,
        volume = 0.05F,
        loop = 0
    )
}
