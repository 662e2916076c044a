/*
 * Renders organizations as RecyclerView rows, each showing a name and an avatar. Rows are inflated
 * from a layout and bound by position from the current list. setItems replaces that list wholesale
 * and triggers a full refresh, so callers pass a new list rather than changing the old one.
 */
package chat.factory

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.yandex.messaging.R
import com.yandex.messaging.internal.avatar.AvatarImageView
import javax.inject.Inject

class ChatOrganizationsAdapter @Inject constructor(): RecyclerView.Adapter<ChatOrganizationsAdapter.ViewHolder>() {

    private var items: List<ChatOrganizationsItem> = emptyList()

    class ViewHolder(
        itemView: View
    ): RecyclerView.ViewHolder(itemView) {
        // The !! lookups make a layout missing either id fail with an exception when the holder is
        // built, not later when it is bound.
        private val nameView: TextView = itemView.findViewById<TextView>(R.id.chat_organizations_name)!!
        private val avatarView: AvatarImageView = itemView.findViewById<AvatarImageView>(R.id.chat_organizations_avatar)!!

        fun getAvatarView() = avatarView

        fun getNameView() = nameView
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.msg_vh_chat_organizations_item, parent, false)

        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]

        holder.getNameView().setText(item.name)
        holder.getAvatarView().setImageDrawable(item.avatar)
    }


    override fun getItemCount() = items.size

    fun setItems(value: List<ChatOrganizationsItem>) {
        items = value
        // Without this notification the RecyclerView would keep drawing rows from the old list.
        // Every row is redrawn, because no item-level diff is computed.
        notifyDataSetChanged()
    }
}
