/*
 * Shows a group header in search results. onCreate binds the group name and shows the action
 * button only when both a subtitle and an action are present. onDestroy clears the listener and
 * hides the button, so a recycled holder starts from a clean state. isSameData compares header
 * items by equals.
 */
package app.globalsearch

import android.view.ViewGroup
import android.widget.TextView
import app.ui.util.ViewInflater
import com.yandex.bricks.ViewHolderBrick
import com.yandex.messaging.AppResources
import com.yandex.messaging.extension.view.hide
import com.yandex.messaging.extension.view.show
import com.yandex.messaging.internal.search.SearchItem

class GroupViewHolder(
    container: ViewGroup
) : ViewHolderBrick(ViewInflater.inflate(container, AppResources.layout.msg_vh_global_search_group)) {

    private val groupNameView = ViewInflater.findViewAndCast(itemView, AppResources.ViewIds.group_name) as TextView
    private val groupActionButton = ViewInflater.findViewAndCast(itemView, AppResources.ViewIds.group_action) as TextView

    override fun isSameData(o1: Any?, o2: Any?): Boolean {
        // Both casts throw if either item is not a HeaderItem, so this holder must only be given
        // header items.
        return areKeysEqual(o1 as SearchItem.HeaderItem, o2 as SearchItem.HeaderItem)
    }

    protected open fun areKeysEqual(
        prevKey: SearchItem.HeaderItem,
        newKey: SearchItem.HeaderItem
    ): Boolean {
        return prevKey == newKey
    }

    override fun onCreate() {
        super.onCreate()

        // The cast and !! throw unless data is a non-null HeaderItem when onCreate runs.
        val key = this.data as SearchItem.HeaderItem?
        groupNameView.text = key!!.groupName

        val actionLabel = key.subtitle
        val action = key.action

        // If a subtitle has no action, or an action has no subtitle, the button stays hidden
        // instead of appearing half-configured.
        if (actionLabel != null && action != null) {
            groupActionButton.show()
            groupActionButton.text = actionLabel
            groupActionButton.setOnClickListener { action() }
        } else {
            groupActionButton.hide()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removing the listener drops the view's reference to the action lambda of the previously
        // bound item.
        groupActionButton.setOnClickListener(null)
        groupActionButton.hide()
    }
}
