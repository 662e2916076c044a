/*
 * Inflates the shared banner layout and binds the title, description, icon and click action that
 * each subclass supplies. All of this happens once at construction, and nothing here rebinds them.
 */
package com.yandex.messaging.ui.chatlist.banner

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.recyclerview.widget.RecyclerView
import app.ui.util.DensityUtils
import com.yandex.messaging.AppResources

abstract class BaseBannerViewHolder(
    parent: ViewGroup,
    @StringRes private val titleRes: Int,
    @StringRes private val textRes: Int,
    @DrawableRes private val iconRes: Int,
    private val onClick: () -> Unit
) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(
        AppResources.layout.msg_vh_chat_list_banner_item,
        parent,
        false
    )
), BannerItem {

    init {
        // Applies 12dp to the left, top and right margins, with no bottom margin. The cast throws
        // unless the parent produced margin layout params.
        val verticalOffset = DensityUtils.intDpToPx(12)

        (itemView.layoutParams as ViewGroup.MarginLayoutParams)
            .setMargins(verticalOffset, verticalOffset, verticalOffset, 0)

        // Each of these lookups throws if the layout lacks the id.
        itemView.findViewById<TextView>(AppResources.ViewIds.banner_title)!!.text =
            itemView.context.getString(titleRes)

        itemView.findViewById<TextView>(AppResources.ViewIds.banner_description)!!.text =
            itemView.context.getString(textRes)

        itemView.findViewById<ImageView>(AppResources.ViewIds.banner_icon)!!.setImageResource(iconRes)

        // The lambda runs on every click of the whole item view.
        itemView.setOnClickListener { onClick() }
    }
}
