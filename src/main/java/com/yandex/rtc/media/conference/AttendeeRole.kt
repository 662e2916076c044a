package com.yandex.rtc.media.conference

/**
 * Role of an attendee within a conference.
 */
enum class AttendeeRole {
    /**
     * Owner of the conference
     */
    OWNER,

    /**
     * Administrator of the conference
     */
    ADMIN,

    /**
     * Ordinary member of the conference
     */
    MEMBER
}
