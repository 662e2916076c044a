package com.yandex.rtc.media.conference

sealed class ModerationEvent {

    /**
     * Each type carries its wire string; MUTE_SCREEN_SHARING maps to "mute_desktop_command", not a
     * screen-sharing name.
     */
    enum class Type(val type: String) {
        MUTE_MICROPHONE("mute_microphone_command"),
        MUTE_CAMERA("mute_camera_command"),
        MUTE_SCREEN_SHARING("mute_desktop_command"),
        /**
         * Event that happens when your role changes (eg got promoted to admin or demoted from it)
         */
        ROLE_CHANGED_EVENT("role_changed_event"),
    }
}
