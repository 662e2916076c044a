package com.yandex.messaging.ui.usercarousel.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.yandex.messaging.internal.entities.BusinessItem
import dagger.BindsInstance
import javax.inject.Inject
import javax.inject.Named

/**
 * The carousel's items (users, departments, groups) in the order they were added, one
 * [UserCarouselViewHolder] each, built by the item component the carousel's component gives
 * ([Builder], bound to the holder's parent as "VIEWHOLDER_CONTAINER").
 */
class UserCarouselAdapter @Inject constructor(
    private val viewHolderBuilder: Builder,
) : RecyclerView.Adapter<UserCarouselViewHolder>() {

    private val itemList = ArrayList<BusinessItem>()

    val items: List<BusinessItem> get() = itemList

    /** An item already shown is not added twice. */
    fun addItem(item: BusinessItem) {
        if (item in itemList) return
        itemList.add(item)
        notifyItemInserted(itemList.size - 1)
    }

    fun removeItem(item: BusinessItem) {
        val index = itemList.indexOf(item)
        if (index < 0) return
        itemList.removeAt(index)
        notifyItemRemoved(index)
    }

    /** The carousel shows the users of [guids], in their order (the suggestions' rows). */
    fun updateGuids(guids: Array<String>) {
        itemList.clear()
        guids.distinct().mapTo(itemList) { BusinessItem.User(it) }
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = itemList.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UserCarouselViewHolder =
        viewHolderBuilder.container(parent).build().viewHolder()

    override fun onBindViewHolder(holder: UserCarouselViewHolder, position: Int) {
        holder.bind(UserCarouselViewHolder.UserCarouselViewHolderData(itemList[position]))
    }

    interface Builder {
        @BindsInstance
        fun container(@Named("VIEWHOLDER_CONTAINER") container: ViewGroup): Builder

        fun build(): ItemComponent
    }

    /** One carousel item's graph: its holder. */
    interface ItemComponent {
        fun viewHolder(): UserCarouselViewHolder
    }
}
