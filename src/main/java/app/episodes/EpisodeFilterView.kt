/*
 * Builds the episode sheet header: a title, two mutually exclusive filter chips and an order
 * button, inflated from episode_bottom_sheet_header into this frame. Clicks only update chip
 * selection and forward events to headerClickListener; the view itself never filters or sorts
 * anything. bind sets the title, the visibility of the controls and the order icon, and the owner
 * calls it again whenever the order flips.
 */
package app.episodes

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.lanvivan.core.ui.utils.setVisible
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup

internal class EpisodeFilterView(
    context: Context
) : FrameLayout(context) {

    var headerClickListener: HeaderClickListener? = null

    /**
     * Resolved on first use without synchronization; every lookup needs the layout that init
     * inflates.
     */
    private val headerTitle: TextView by lazy(LazyThreadSafetyMode.NONE) {
        requireViewById(R.id.headerTitleView)
    }

    private val filterAll: Chip by lazy(LazyThreadSafetyMode.NONE) {
        requireViewById(R.id.filterAllChip)
    }

    private val filterNotRead: Chip by lazy(LazyThreadSafetyMode.NONE) {
        requireViewById(R.id.filterNotReadChip)
    }

    private val filters: ChipGroup by lazy(LazyThreadSafetyMode.NONE) {
        requireViewById(R.id.filtersGroup)
    }

    private val changeOrder: ImageView by lazy(LazyThreadSafetyMode.NONE) {
        requireViewById(R.id.orderButtonImage)
    }

    /**
     * Inflation must happen before the first access to any lazy child above, because
     * requireViewById throws when the id is not yet in the hierarchy.
     */
    init {
        layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.WRAP_CONTENT
        )
        inflate(context, R.layout.episode_bottom_sheet_header, this)

        // Starting state is "all" selected, which matches an unfiltered list.
        filterAll.isSelected = true
        filterNotRead.isSelected = false
        filterAll.setOnClickListener { view ->
            onFilterAllClick(view)
        }
        filterNotRead.setOnClickListener { view -> onFilterNotReadClick(view) }

        changeOrder.setOnClickListener { view -> onChangeOrderClick(view) }
    }

    private fun onFilterAllClick(view: View) {
        // Clicking the chip that is already selected does nothing, so the listener fires only on a
        // real switch between the two filters.
        if (!filterAll.isSelected){
            filterAll.isSelected = true
            filterNotRead.isSelected = false
            headerClickListener?.onFilterAll()
        }
    }

    private fun onFilterNotReadClick(view: View) {
        if (!filterNotRead.isSelected){
            filterNotRead.isSelected = true
            filterAll.isSelected = false
            headerClickListener?.onFilterNotRead()
        }
    }

    private fun onChangeOrderClick(view: View) {
        headerClickListener?.onChangeOrder()
    }
     /**
      * ascending true shows the down arrow; false shows the up arrow.
      */
     private fun setIconForChangeOrder(ascending: Boolean) {
         if (ascending) {
             changeOrder.setImageResource(R.drawable.ic_arrow_down)
         } else {
             changeOrder.setImageResource(R.drawable.ic_arrow_up)
         }
    }

    fun bind(title: String, filtersEnabled: Boolean, ascending: Boolean) {
        headerTitle.text = title
        // With filters disabled, both the chips and the order button are hidden, but the icon is
        // still set.
        filters.setVisible(filtersEnabled)
        changeOrder.setVisible(filtersEnabled)
        setIconForChangeOrder(ascending)
    }
}
