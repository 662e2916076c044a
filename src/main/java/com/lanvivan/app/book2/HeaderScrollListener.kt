/*
 * Drives a book screen's header and toolbar from RecyclerView scrolling. Each scroll event checks
 * whether adapter position 0 is the top child; if so, the header is scaled and faded by how much
 * of it remains on screen, and the toolbar's visibility is recomputed. Otherwise the toolbar is
 * forced visible once. The shared toolbarShown flag keeps both paths from repeating work.
 */
package com.lanvivan.app.book2

import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lanvivan.app.book2.views.header.Book2HeaderView
import com.lanvivan.core.ui.utils.isViewVisible
import com.lanvivan.core.ui.utils.makeVisible
import com.lanvivan.core.ui.utils.setVisibleAnimated
import com.lanvivan.core.ui.view.loader.LoaderView

class HeaderScrollListener(
    private val toolbar: Toolbar,
    private val loaderView: LoaderView
) : RecyclerView.OnScrollListener() {

    private var toolbarShown = false

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val layoutManager = recyclerView.layoutManager as? LinearLayoutManager ?: return
        val firstItem = layoutManager.getChildAt(0) ?: return
        if (recyclerView.isFirstItem(firstItem)) {
            applyHeaderScale(firstItem)
            updateToolbarVisibility(firstItem, recyclerView)
        } else {
            scheduleInvalidate()
        }
    }

    private fun applyHeaderScale(view: View) {
        if (view is Book2HeaderView) {
            // Header shrinks from 100% down to 80% as it scrolls out of view
            val scale = 0.8f + (view.bottom.toFloat() / view.height.toFloat()) * 0.2f
            // Alpha is the header's visible fraction: bottom 150 of height 300 gives alpha 0.5 and
            // scale 0.9.
            val alpha = (view.bottom.toFloat() / view.height.toFloat()).coerceAtLeast(0f)
            view.setScale(scale.coerceAtMost(1f))
            view.setCoverAlpha(alpha)
        }
    }

    private fun updateToolbarVisibility(view: View, recyclerView: RecyclerView) {
        val layoutManager = recyclerView.layoutManager as LinearLayoutManager
        val isHeaderPartiallyVisible = layoutManager.findFirstVisibleItemPosition() < 1
        // The toolbar stays hidden while the loader is visible. Otherwise it shows once the header
        // is off position 0 or reports its title and cover hidden.
        val show = !loaderView.isViewVisible() && (
            !isHeaderPartiallyVisible || ((view as? Book2HeaderView)
                ?.areTitleAndCoverVisible() == false)
            )
        // Animates only when the decision flips, not on every scroll event.
        if (toolbarShown != show) {
            toolbarShown = show
            toolbar.setVisibleAnimated(show, 100)
        }
    }

    private fun RecyclerView.isFirstItem(view: View): Boolean {
        return getChildAdapterPosition(view) == 0
    }

    private fun scheduleInvalidate() {
        if (toolbarShown) return
        toolbar.post {
            toolbar.makeVisible()
            toolbar.invalidate()
        }
        // Set before the posted task runs, so scroll events arriving in between post nothing more.
        toolbarShown = true
    }
}
