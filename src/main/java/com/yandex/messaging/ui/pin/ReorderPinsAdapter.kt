/*
 * Holds the pinned chat ids in a mutable list and shows one row per id, and each row loads its
 * name and avatar from a flow. submitList replaces the whole list and redraws everything. moveItem
 * reorders the list in place and reports one move. getItems returns a copy, so callers cannot
 * change the adapter's list. Each holder keeps the job of its current load and cancels it when it
 * is rebound or recycled, so a reused row never shows another chat's data.
 */
package com.yandex.messaging.ui.pin

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.yandex.messaging.ChatIdMapper
import com.yandex.messaging.R
import com.yandex.messaging.internal.authorized.chat.PinnedChats
import com.yandex.messaging.internal.displayname.ChatDisplayNameFlowProvider
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * The pinned chats in their on-screen order, one row each (avatar and name). Written from its
 * callers: ReorderPinsBrick fills it (submitList), moves rows while dragging (moveItem) and saves
 * the order it reads back (getItems); PinPresenterFactory builds it from the display-name source
 * and the fragment, whose lifecycle scope runs the rows' name loads.
 */
class ReorderPinsAdapter @Inject constructor(
    private val chatDisplayNameFlowProvider: ChatDisplayNameFlowProvider,
    private val fragment: Fragment,
) : RecyclerView.Adapter<ReorderPinsAdapter.PinViewHolder>() {

    private val items = mutableListOf<String>()

    fun submitList(pinnedChats: PinnedChats) {
        items.clear()
        items.addAll(pinnedChats.pinnedChatIds)
        notifyDataSetChanged()
    }

    fun getItems(): List<String> = items.toList()

    fun moveItem(fromPos: Int, toPos: Int) {
        // removeAt followed by add at toPos moves one element and shifts the rest: [a, b, c] moved
        // from 0 to 2 gives [b, c, a]. Both positions must lie within the list.
        items.add(toPos, items.removeAt(fromPos))
        notifyItemMoved(fromPos, toPos)
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PinViewHolder =
        PinViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.msgprof24b_reorder_pin_item, parent, false))

    override fun onBindViewHolder(holder: PinViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun onViewRecycled(holder: PinViewHolder) {
        super.onViewRecycled(holder)
        holder.unbind()
    }

    inner class PinViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val avatar: ImageView = itemView.requireViewById(R.id.reorder_pin_avatar)
        private val name: TextView = itemView.requireViewById(R.id.reorder_pin_name)
        private var job: Job? = null

        fun bind(chatId: String) {
            // Cancels the earlier load first. Without this, an older flow could keep writing its
            // chat's name and avatar into this reused row.
            job?.cancel()
            val avatarSize = itemView.resources.getDimensionPixelSize(R.dimen.msgprof24b_reorder_pin_avatar_size)
            job = chatDisplayNameFlowProvider.observeDisplayData(ChatIdMapper.fromChatId(chatId), avatarSize)
                .onEach {
                    name.text = it.chatName
                    avatar.setImageDrawable(it.avatar)
                }
                .launchIn(fragment.lifecycleScope)
        }

        fun unbind() {
            job?.cancel()
            job = null
        }
    }
}
