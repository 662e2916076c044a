/*
 * Holds the broadcast status values; the class itself carries no state.
 */
package com.yandex.rtc.media.conference

class BroadcastState {
    enum class Status {
        CREATED, STARTED, FINISHED, CLOSED
    }
}
