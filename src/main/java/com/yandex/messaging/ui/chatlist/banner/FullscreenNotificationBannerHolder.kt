/*
 * Shows a fixed banner (title, description, arrow icon) whose click opens the full-screen
 * notification settings from the parent's context.
 */
package com.yandex.messaging.ui.chatlist.banner

import android.view.ViewGroup
import app.utils.openFullScreenSettings
import com.yandex.messaging.R

internal class FullscreenNotificationBannerHolder(
    parent: ViewGroup
) : BaseBannerViewHolder(
    parent = parent,
    titleRes = R.string.ask_fullscreen_notification_banner_title,
    textRes = R.string.ask_fullscreen_notification_banner_description,
    iconRes = R.drawable.msg_ic_chat_list_banner_arrow,
    onClick = { openFullScreenSettings(parent.context) }
)
