package com.yandex.messaging.ui.chatlist.banner

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import analytics.NavigationSource
import app.view.ViewUtils
import com.yandex.messaging.AppResources

/**
 * A single write button opens chat creation, tagged with the ColleaguesBanner source.
 */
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
        val writeButton = itemView.findViewById<View>(AppResources.ViewIds.write_to_colleagues_btn)

        // Uses the suspending click helper from ViewUtils rather than a plain click listener.
        ViewUtils.setSuspendingClickListener(writeButton) {
            openChatCreate(NavigationSource.ColleaguesBanner)
        }
    }
}
