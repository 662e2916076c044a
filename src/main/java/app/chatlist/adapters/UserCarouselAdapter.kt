/*
 * Shows at most one user-carousel item in a RecyclerView, present only while a non-empty guid
 * array is set. setGuids replaces the array and refreshes the list, and binding passes the current
 * array to the holder.
 */
package app.chatlist.adapters

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import chatlist.ChatListItemComponent
import com.yandex.messaging.R
import javax.inject.Inject

class UserCarouselAdapter @Inject constructor(
    private val viewHolderBuilder: ChatListItemComponent.Builder
) : RecyclerView.Adapter<UserCarouselViewHolder>() {

    private var guids: Array<String>? = null

    fun bindHolder(
        holder: UserCarouselViewHolder,
        position: Int
    ) {
        // A null array leaves the holder's previous guids in place, although the count is then 0.
        guids?.let { holder.showGuids(it) }
        // Marks the item view with the chat_list_skip_decoration tag on every bind.
        holder.itemView.setTag(R.id.chat_list_skip_decoration, true)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UserCarouselViewHolder {
        return viewHolderBuilder.containerView(parent).build().userCarouselViewHolder()
    }

    override fun onBindViewHolder(holder: UserCarouselViewHolder, position: Int) {
        bindHolder(holder, position)
    }

    override fun getItemCount(): Int {
        // A local copy gives one stable snapshot of the mutable field for the null-or-empty check.
        val guids = guids
        return if (guids.isNullOrEmpty()) 0 else 1
    }

    override fun getItemViewType(position: Int): Int {
        return R.id.user_carousel_slot
    }

    fun setGuids(guids: Array<String>?) {
        this.guids = guids
        notifyDataSetChanged()
    }
}
