/*
 * Picks which source SubtitleController uses for the subtitle text.
 */
package com.yandex.messaging.ui.userlist

enum class SubtitleInfoMode {
    Status,
    OrganizationInfo,
    Email
}
