/*
 * Two kinds of invite link: permanent and temporary.
 */
package com.yandex.messaging.ui.settings.veldaTec

enum class InviteLinkType {
    PERMANENT,
    TEMPORARY
}
