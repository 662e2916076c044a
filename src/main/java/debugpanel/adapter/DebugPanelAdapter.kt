/*
 * Renders the debug panel as one list of mixed rows. getItemViewType maps each model class to a
 * view type, onCreateViewHolder inflates the matching layout and holder, and onBindViewHolder
 * casts the item to the type its holder expects. Every row except a header gets a background
 * chosen from its neighbours, so a run of rows between headers looks like one rounded card. The
 * click handlers passed to the constructor are handed to the holders that take them.
 */
package debugpanel.adapter

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import android.view.ViewGroup
import app.support.inflateWithDirection
import app.ui.models.CustomScreenUiModel
import app.ui.models.DisplayModel
import app.ui.models.HeaderModel
import com.yandex.plus.core.debug.panel.R
import debugpanel.viewholders.ClickableTitleViewHolder
import debugpanel.viewholders.DividerTitleViewHolder
import debugpanel.viewholders.LogsActionViewHolder
import debugpanel.viewholders.SelectableValueViewHolder

internal class DebugPanelAdapter(
    private val onInfoClicked: (item: DisplayModel.InfoDisplayModel) -> Unit,
    private val onCustomScreenClicked: (item: CustomScreenUiModel) -> Unit,
    private val onLogsClicked: () -> Unit
) : ListAdapter<DisplayModel, RecyclerView.ViewHolder>(DiffCallback()) {

    /**
     * Item types outside the four handled here throw, so a new DisplayModel subtype needs a view
     * type, a holder and a bind branch together.
     */
    override fun getItemViewType(position: Int): Int {
        return when (getItem(position)) {
            is DisplayModel.InfoDisplayModel -> VIEW_TYPE_INFO_MODEL
            is CustomScreenUiModel -> VIEW_TYPE_CUSTOM_SCREEN_MODEL
            is HeaderModel -> VIEW_TYPE_DIVIDER
            is DisplayModel.LogDisplayModel -> VIEW_TYPE_LOG
            else -> throw IllegalArgumentException("Unknown type")
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            VIEW_TYPE_INFO_MODEL -> {
                val view = parent.inflateWithDirection(
                    layoutId = R.layout.plus_sdk_debug_panel_item_general_info,
                    attachToParent = false
                )
                SelectableValueViewHolder(view, onInfoClicked)
            }
            VIEW_TYPE_CUSTOM_SCREEN_MODEL -> {
                val view = parent.inflateWithDirection(
                    layoutId = R.layout.plus_sdk_debug_panel_item_custom_info,
                    attachToParent = false
                )
                ClickableTitleViewHolder(view, onCustomScreenClicked)
            }
            VIEW_TYPE_DIVIDER -> {
                val view = parent.inflateWithDirection(
                    layoutId = R.layout.plus_sdk_debug_panel_item_header,
                    attachToParent = false
                )
                DividerTitleViewHolder(view)
            }
            // Log rows reuse the custom-screen layout but bind through LogsActionViewHolder, which
            // receives onLogsClicked.
            VIEW_TYPE_LOG -> {
                val view = parent.inflateWithDirection(
                    layoutId = R.layout.plus_sdk_debug_panel_item_custom_info,
                    attachToParent = false
                )
                LogsActionViewHolder(view, onLogsClicked)
            }
            else -> throw IllegalArgumentException("Unknown viewType")
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val data = getItem(position)
        // Each cast holds only because onCreateViewHolder picked the holder from the same item's
        // view type. Header rows take no background.
        when (holder) {
            is SelectableValueViewHolder -> holder.bind(data as DisplayModel.InfoDisplayModel, backgroundForPosition(position))
            is DividerTitleViewHolder -> holder.bind(data as HeaderModel)
            is ClickableTitleViewHolder -> holder.bind(data as CustomScreenUiModel, backgroundForPosition(position))
            is LogsActionViewHolder -> holder.bind(data as DisplayModel.LogDisplayModel, backgroundForPosition(position))
        }
    }

    /**
     * For Header, Info, Info, Header, Custom, the rows at 1, 2 and 4 get top-rounded,
     * bottom-rounded and all-rounded backgrounds, because a list edge counts like a header.
     */
    private fun backgroundForPosition(p: Int): Int {
        val hasHeaderAbove = hasHeaderAbove(p)
        val hasHeaderBelow = hasHeaderBelow(p)
        return when {
            hasHeaderAbove && hasHeaderBelow -> R.drawable.plus_sdk_debug_panel_bg_all_corners_rounded
            hasHeaderAbove -> R.drawable.plus_sdk_debug_panel_bg_top_corners_rounded
            hasHeaderBelow -> R.drawable.plus_sdk_debug_panel_bg_bottom_corners_rounded
            else -> R.drawable.plus_sdk_debug_panel_bg_rectangle
        }
    }

    private fun hasHeaderAbove(p: Int): Boolean {
        if (p == 0) return true
        return getItemViewType(p - 1) == VIEW_TYPE_DIVIDER
    }

    private fun hasHeaderBelow(p: Int): Boolean {
        // The last row counts as having a header below, so it always gets rounded bottom corners.
        if (p == itemCount - 1) return true
        return getItemViewType(p + 1) == VIEW_TYPE_DIVIDER
    }

    private class DiffCallback : DiffUtil.ItemCallback<DisplayModel>() {
        /**
         * DiffUtil treats equal ids as the same row, then uses equals to decide whether that row
         * must be rebound.
         */
        override fun areItemsTheSame(oldItem: DisplayModel, newItem: DisplayModel): Boolean {
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(oldItem: DisplayModel, newItem: DisplayModel): Boolean {
            return oldItem == newItem
        }
    }

    companion object {
        /**
         * These ids only need to be distinct. The divider id is also compared against neighbours
         * when backgrounds are picked.
         */
        private const val VIEW_TYPE_INFO_MODEL = 0
        private const val VIEW_TYPE_CUSTOM_SCREEN_MODEL = 1
        private const val VIEW_TYPE_DIVIDER = 2
        private const val VIEW_TYPE_LOG = 3
    }
}
