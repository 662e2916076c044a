/*
 * Renders a fixed invite row with the invite string as its title and a share icon. These are set
 * once in init, and a click passes the currently bound item to SearchMembersInjector.inject.
 * isSameData treats any two InviteItems as the same.
 */
package app.globalsearch

import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import app.ui.util.ViewInflater
import com.yandex.bricks.ViewHolderBrick
import com.yandex.messaging.AppResources
import com.yandex.messaging.internal.search.SearchItem

class InviteViewHolder(
    containerView: ViewGroup,
    private val clickListener: SearchMembersInjector
) : ViewHolderBrick(ViewInflater.inflate(containerView, AppResources.layout.msg_vh_global_search_item)) {

    private val titleView = ViewInflater.findViewAndCast(itemView, AppResources.ViewIds.global_search_item_title) as TextView
    private val avatarView = ViewInflater.findViewAndCast(itemView, AppResources.ViewIds.global_search_item_avatar) as ImageView

    init {
        titleView.text = itemView.getContext().getString(AppResources.string.messenger_global_search_invite_btn)
        avatarView.setImageResource(AppResources.drawable.msg_ic_share)
        // With CENTER the icon is centered at its own size and is not scaled to fit.
        avatarView.setScaleType(ImageView.ScaleType.CENTER)
        // handle on click
        itemView.setOnClickListener {
            // Data is read at click time, so the click reports whichever item is bound then.
            clickListener.inject(data as SearchItem)
        }
    }

    override fun isSameData(o1: Any?, o2: Any?): Boolean {
        // Either argument being anything other than an InviteItem throws ClassCastException here.
        return keysMatch(o1 as SearchItem.InviteItem, o2 as SearchItem.InviteItem)
    }

    protected fun keysMatch(
        prevKey: SearchItem.InviteItem,
        newKey: SearchItem.InviteItem
    ): Boolean {
        // Always true, since the row's content is fixed in init and does not depend on the item.
        return true
    }
}
