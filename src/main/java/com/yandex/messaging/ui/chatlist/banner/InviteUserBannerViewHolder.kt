/*
 * Sets up the base banner with the invite texts and a plus icon, and passes the caller's click
 * action through unchanged.
 */
package com.yandex.messaging.ui.chatlist.banner

import android.view.ViewGroup
import com.yandex.messaging.AppResources

internal class InviteUserBannerViewHolder(
    parent: ViewGroup,
    onClick: () -> Unit
) : BaseBannerViewHolder(
    parent,
    AppResources.string.invite_user_banner_title,
    AppResources.string.invite_user_banner_text,
    AppResources.drawable.msg_ic_chat_list_banner_plus,
    onClick
)
