/*
 * Enumerates four cloud recording states: UNKNOWN, STARTING, RUNNING and TURNED_OFF.
 */
package com.yandex.rtc.media.conference

enum class ConferenceCloudRecordingStatus {
    UNKNOWN,
    STARTING,
    RUNNING,
    TURNED_OFF
}
