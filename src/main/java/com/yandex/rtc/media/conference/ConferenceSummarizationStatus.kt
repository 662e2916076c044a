/*
 * Enumerates four summarization states, matching the cloud recording status entries one for one.
 */
package com.yandex.rtc.media.conference

enum class ConferenceSummarizationStatus {
    UNKNOWN,
    STARTING,
    RUNNING,
    TURNED_OFF
}
