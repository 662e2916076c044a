/*
 * Builds the page container views and the adapter matching each one. createPagesView makes a
 * horizontal pager whose page transition comes from the animation setting. createRecyclerPagesView
 * makes a vertically scrolling recycler container with a fling multiplier set. createAdapter
 * dispatches on the concrete view type, so it must be given a view built by one of these methods,
 * or it throws.
 */
package app.comics.pages

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import alnorel.PagesAdapter as RecyclerPagesAdapter
import app.platform.LayoutFactory
import app.platform.ReversedIndex
import com.lanvivan.core.ui.R
import com.lanvivan.core.ui.viewpager.overscroll.OverScrollLinearLayoutManager
import com.lanvivan.reader.comics.ComicsReaderSettings.Animation
import com.lanvivan.reader.comics.ui.ReadingState
import com.lanvivan.reader.comics.ui.ViewModel
import com.lanvivan.reader.comics.ui.views.PlaceholderBitmapPool
import com.lanvivan.reader.comics.ui.views.container.pager.ComicPagesAdapter
import com.lanvivan.reader.comics.ui.views.container.pager.ComicPagesViewPager
import com.lanvivan.reader.comics.ui.views.container.recycler.FlingRecyclerContainer
import reader.pager.ImageSwitcherPageTransformer
import reader.pager.ZoomOutPageTransformer

object PagesViewFactory {
    private fun createPager(viewModel: ViewModel, changedDirection: Boolean): ComicPagesAdapter {
        return ComicPagesAdapter(viewModel).apply {
            // A changed reading direction maps positions from the end of the adapter.
            val pagesMapper = if (!changedDirection) {
                LayoutFactory
            } else {
                // count is read through a lambda, so each call sees the adapter's current size
                // rather than its size when the mapper was built.
                ReversedIndex { this.count }
            }
            this.pagesMapper = pagesMapper
        }
    }

    fun createAdapter(
        absPagesView: AbsPagesView,
        viewModel: ViewModel,
        placeholderBitmapsPool: PlaceholderBitmapPool,
        changedDirection: Boolean
    ): PageAdapterCallbacks = when (absPagesView) {
        is ComicPagesViewPager -> createPager(viewModel, changedDirection)
        is FlingRecyclerContainer -> RecyclerPagesAdapter(viewModel, placeholderBitmapsPool)
        else -> throw IllegalStateException("Unknown view = ${absPagesView.javaClass}")
    }

    fun createPagesView(
        context: Context,
        readingState: ReadingState,
        animation: Animation
    ): AbsPagesView {
        return ComicPagesViewPager(context).apply {
            this.readingState = readingState
            // Keeps one page on each side of the current page laid out.
            setOffscreenPageLimit(1)

            val transformer = when (animation) {
                Animation.STACK -> ZoomOutPageTransformer()
                Animation.PARALLAX -> ImageSwitcherPageTransformer()
                Animation.PARALLAX_FADE -> ImageSwitcherPageTransformer(true)
                // SLIDE supplies no transformer, leaving the pager's plain sliding.
                Animation.SLIDE -> null
            }
            setPageTransformer(true, transformer)
            setPageMargin(context.resources.getDimensionPixelSize(R.dimen.spacing_small))

            // Both builders use the same tag, so a lookup by tag finds whichever container is
            // installed.
            tag = "PagesView"
        }
    }

    fun createRecyclerPagesView(context: Context, readingState: ReadingState): AbsPagesView {
        return FlingRecyclerContainer(context).apply {
            this.readingState = readingState
            layoutManager = OverScrollLinearLayoutManager(context, RecyclerView.VERTICAL, false)

            flingMultiplier = 0.4
            tag = "PagesView"
        }
    }
}
