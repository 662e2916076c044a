/*
 * Inflates the write-to-colleague banner; a tap on its write button calls openChatCreate with the
 * ColleaguesBanner navigation source.
 */
package com.yandex.messaging.ui.chatlist.banner

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import analytics.NavigationSource
import com.yandex.messaging.AppResources

internal class WriteToColleagueBannerViewHolder2(
    parent: ViewGroup,
    private val openChatCreate: (NavigationSource) -> Unit
) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(
        AppResources.layout.msg_vh_write_to_colleague_banner,
        parent,
        false
    )
), BannerItem {
    init {
        // Throws at construction if the layout has no write button id; this listener is the
        // holder's only binding.
        val writeButton = itemView.findViewById<View>(AppResources.ViewIds.write_to_colleagues_btn)!!

        // The action does not suspend, so a plain click listener runs it.
        writeButton.setOnClickListener {
            openChatCreate(NavigationSource.ColleaguesBanner)
        }
    }
}
