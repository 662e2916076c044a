/*
 * Models the outcome of opening a chat: Normal, or one of several error objects grouped under
 * ChatOpenErrorState; isNormal is true only for Normal.
 */
package com.yandex.messaging.ui.timeline

import com.yandex.messaging.R

sealed class ChatOpenState {
    val isNormal: Boolean
        get() = this is Normal

    sealed class ChatOpenErrorState : ChatOpenState() {
        /**
         * Every error uses this generic failure text except HasNoRights, which overrides it.
         */
        open val descriptionRes: Int = R.string.messaging_chat_open_fail_description
    }

    data object InviteLinkInvalid : ChatOpenErrorState()

    data object AliasInvalid : ChatOpenErrorState()

    data object Normal : ChatOpenState()

    data object PrivacyRestrictions : ChatOpenErrorState()

    data object HasNoRights : ChatOpenErrorState() {
        override val descriptionRes: Int = R.string.has_no_rights_to_chat_create
    }

    data object Generic : ChatOpenErrorState()
}
