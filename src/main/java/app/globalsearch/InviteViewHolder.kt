package app.globalsearch

import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import app.ui.util.inflate
import com.yandex.bricks.ViewHolderBrick
import com.yandex.messaging.AppResources
import com.yandex.messaging.internal.search.SearchItem

class InviteViewHolder(
    containerView: ViewGroup,
    private val clickListener: SearchMembersInjector
) : ViewHolderBrick(containerView.inflate(AppResources.layout.msg_vh_global_search_item)) {

    private val titleView = itemView.findViewById<TextView>(AppResources.ViewIds.global_search_item_title)
    private val avatarView = itemView.findViewById<ImageView>(AppResources.ViewIds.global_search_item_avatar)

    init {
        // Title, icon and click handler are fixed at creation because every invite row looks the
        // same and reads its key only on click.
        titleView.text = itemView.getContext().getString(AppResources.string.messenger_global_search_invite_btn)
        avatarView.setImageResource(AppResources.drawable.msg_ic_share)
        avatarView.setScaleType(ImageView.ScaleType.CENTER)
        // handle on click
        itemView.setOnClickListener {
            clickListener.inject(key() as SearchItem)
        }
    }

    override fun isSameData(o1: Any?, o2: Any?): Boolean {
        return keysMatch(o1 as SearchItem.InviteItem, o2 as SearchItem.InviteItem)
    }

    protected fun keysMatch(
        prevKey: SearchItem.InviteItem,
        newKey: SearchItem.InviteItem
    ): Boolean {
        // Any two invite items count as the same data, so an invite row is never rebound for a new
        // invite key.
        return true
    }
}
