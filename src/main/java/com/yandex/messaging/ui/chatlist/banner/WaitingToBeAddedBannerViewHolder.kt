/*
 * Inflates a fixed waiting-to-be-added layout and marks it as a BannerItem; it binds no data and
 * sets no click listeners.
 */
package com.yandex.messaging.ui.chatlist.banner

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.yandex.messaging.AppResources

class WaitingToBeAddedBannerViewHolder(
    parent: ViewGroup
) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(
        AppResources.layout.msg_vh_waiting_to_added_to_chat_banner, parent, false
    )
), BannerItem
