/*
 * Reacts only to confirmed positions, moving the container to that page and setting the view
 * model's current item. Both targets are nullable, so a field left unset is skipped without error.
 */
package app.comics.reader

import com.lanvivan.reader.comics.ui.ViewModel
import com.lanvivan.reader.comics.ui.views.container.recycler.FlingRecyclerContainer
import position2.PositionTracker.PositionHandler
import position2.PositionTracker.PositionHandler.PositionInfo

/**
 * Listens for reader page changes and updates the page view and comics reader VM.
 */
class ReaderPageListener : PositionHandler {
    internal var recyclerView: FlingRecyclerContainer? = null
    var viewModel: ViewModel? = null

    override val isOnMainThread: Boolean
        get() = true

    override fun onPositionChanged(position: Int, positionInfo: PositionInfo) {
        if (positionInfo.isConfirmed) {
            recyclerView?.navigateTo(position, true)
            viewModel?.currentItemManager?.setCurrentItem(position)
        }
    }
}
