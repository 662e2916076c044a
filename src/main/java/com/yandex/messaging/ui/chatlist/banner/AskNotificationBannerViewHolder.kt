/*
 * Builds the notification prompt banner with a fixed title, text and arrow icon; its click opens
 * notification settings through NotificationUtils using the parent's context.
 */
package com.yandex.messaging.ui.chatlist.banner

import android.view.ViewGroup
import app.ui.util.NotificationUtils
import com.yandex.messaging.AppResources

class AskNotificationBannerViewHolder(
    parent: ViewGroup
) : BaseBannerViewHolder(
    parent,
    AppResources.string.ask_notification_banner_title,
    AppResources.string.ask_notification_banner_text,
    AppResources.drawable.msg_ic_chat_list_banner_arrow,
    { NotificationUtils.openNotificationSettings(parent.context) }
) {
}
