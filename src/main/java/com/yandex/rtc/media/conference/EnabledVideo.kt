/*
 * Names which one video source is enabled, camera or desktop, or NONE.
 */
package com.yandex.rtc.media.conference

enum class EnabledVideo {
    CAMERA, DESKTOP, NONE
}
