/*
 * Six sharing targets, from copying a link to messengers and more.
 */
package com.lanvivan.feature.sharing.api

enum class ShareDestination {
    COPY_LINK,
    FRIEND,
    WHATSAPP,
    TELEGRAM,
    VK,
    MORE
}
