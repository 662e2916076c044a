/*
 * Inflates the empty-folder placeholder row and, at construction, picks a light or dark
 * illustration from the container's theme. The description line can be toggled later.
 */
package com.yandex.messaging.ui.chatlist.banner

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.recyclerview.widget.RecyclerView
import com.yandex.messaging.R
import com.yandex.messaging.core.ui.isDarkTheme
import javax.inject.Named

class FolderEmptyViewHolder(
    @param:Named("view_holder_container_view") containerView: ViewGroup,
) : RecyclerView.ViewHolder(
    LayoutInflater.from(containerView.context).inflate(
        R.layout.msg_vh_folder_empty_chat_list, containerView, false
    )
) {

    /**
     * Looked up on the first setDescriptionVisible call and cached from then on.
     */
    private val descriptionView by lazy {
        itemView.findViewById<View>(R.id.banner_folder_empty_description) as AppCompatTextView
    }

    init {
        // The drawable is set only here, so a holder keeps the image chosen when it was created.
        val drawableRes = if (containerView.context.isDarkTheme()) {
            R.drawable.msg_zero_chats_dark
        } else R.drawable.msg_zero_chats_light

        val drawable = ContextCompat.getDrawable(containerView.context, drawableRes)
        (itemView.findViewById<View>(R.id.banner_folder_empty_pic) as AppCompatImageView).apply {
            setImageDrawable(drawable)
        }
    }

    fun setDescriptionVisible(isVisible: Boolean) {
        descriptionView.isGone = isVisible
    }
}
