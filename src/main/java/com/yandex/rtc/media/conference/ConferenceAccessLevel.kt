/*
 * Enumerates three conference access levels: public, organization and admins.
 */
package com.yandex.rtc.media.conference

enum class ConferenceAccessLevel {

    PUBLIC,

    ORGANIZATION,

    ADMINS
}
