/*
 * Date separator row for the media browser. It inflates the separator layout and applies the given
 * top margin and background attribute once, at creation. On each bind it shows a date formatted by
 * the injected DateFormatter.
 */
package app.mediabrowser

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import app.common.DateFormatter
import app.ui.util.ViewInflater
import app.view.setBackgroundAttr
import app.view.ViewUtils
import com.yandex.messaging.AppResources
import com.yandex.messaging.R
import com.yandex.messaging.AppResources.ViewIds
import java.util.Date

class MediaBrowserHeaderHolder(
    parent: ViewGroup,
    private val dateFormatter: DateFormatter,
    backgroundAttr: Int = R.attr.messagingCommonBackgroundSecondaryColor,
    topMargin: Int = 0
) : ViewHolder(
    ViewInflater.inflate(
        parent, AppResources.layout.msg_vh_media_browser_separator_item
    )
) {

    /**
     * requireViewById throws if the separator layout lacks this id.
     */
    private val dateText: TextView =
        itemView.requireViewById(ViewIds.media_browser_separator_text)

    init {
        ViewUtils.setTopMargin(itemView, topMargin)
        itemView.setBackgroundAttr(backgroundAttr)
    }

    fun bindDate(date: Date) {
        dateText.text = dateFormatter.format(date)
    }
}
