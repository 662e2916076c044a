/*
 * Shows book covers in a two-row horizontal grid that scrolls by itself. layoutCovers is the entry
 * point for new lists, reset and size changes. It works out the cover size from the view height,
 * preloads up to six cover images with Glide and binds the adapter only after all of those loads
 * have finished. bindCovers then either moves the grid to a fixed offset, when animations are
 * disabled, or starts an endless auto-scroll and restarts it each time scrolling stops.
 */
package com.lanvivan.login.covers

import adapters.CoversAdapter
import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lanvivan.common.android.FeatureFlags
import com.lanvivan.common.android.ViewDefaults
import com.lanvivan.common.android.dpToPx
import com.lanvivan.common.android.updatePaddings
import com.lanvivan.core.model.Book
import com.lanvivan.feature.login.R
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.FutureTarget
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import java.util.concurrent.atomic.AtomicInteger

class CoversRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : RecyclerView(context, attrs, defStyleAttr) {

    private val interpolator = LinearInterpolator()
    private var covers: List<Book> = emptyList()

    private var lastHeight: Int = 0
    /**
     * Set only by reset, so that an empty list still binds an empty adapter.
     */
    private var emptyAnimationPending: Boolean = false
    /**
     * Glide requests from the latest layoutCovers call, cleared before a new batch starts so older
     * loads cannot trigger a bind.
     */
    private val coverRequests = mutableListOf<FutureTarget<Drawable>>()

    init {
        ViewDefaults.setUp(this)
        importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO

        layoutManager = object : GridLayoutManager(context, 2, HORIZONTAL, false) {
                // Reports no columns to accessibility services, since the view is also marked not
                // important for accessibility.
                override fun getColumnCountForAccessibility(
                    recycler: RecyclerView.Recycler,
                    state: RecyclerView.State,
                ): Int = 0
                
                // Lays out 200dp of covers beyond the visible edge, so they are ready before
                // auto-scroll brings them in.
                override fun getExtraLayoutSpace(
                    state: RecyclerView.State,
                ): Int = extraLayoutSpace
            }

        overScrollMode = View.OVER_SCROLL_NEVER
        clipToPadding = false

        // These offsets become padding, which layoutCovers subtracts from the height; with
        // clipToPadding false, covers scroll through the padded area.
        val a = context.obtainStyledAttributes(attrs, R.styleable.WelcomeCoversRecyclerView, 0, 0)
        updatePaddings(
            topPadding = a.getDimensionPixelSize(R.styleable.WelcomeCoversRecyclerView_coversTopOffset, 0),
            bottomPadding = a.getDimensionPixelSize(R.styleable.WelcomeCoversRecyclerView_coversBottomOffset, 0),
        )
        a.recycle()
    }

    private fun bindCovers(covers: List<Book>, coverHeight: Int, coverWidth: Int) {
        adapter = CoversAdapter(covers, coverHeight, coverWidth)

        if (FeatureFlags.isAnimationDisabled()) {
            // Scrolls once by 100dp, with no auto-scroll and no scroll listener.
            scrollBy(100.dpToPx(), 0)
        } else {
            scheduleLayoutAnimation()
            startAutoScroll()

            // Rebinding would otherwise stack one more listener each time.
            clearOnScrollListeners()
            addOnScrollListener(
                object : RecyclerView.OnScrollListener() {
                    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                        // A user fling or a stopped smooth scroll ends in IDLE, so motion resumes
                        // after any interruption.
                        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                            startAutoScroll()
                        }
                    }
                }
            )
        }
    }

    // Scrolls at a constant speed for practically unlimited time
    private fun startAutoScroll()  {
        // With a linear interpolator, the speed is (MAX_VALUE/6)/MAX_VALUE, about 1/6 px per ms or
        // roughly 167 px/s.
        smoothScrollBy(Int.MAX_VALUE / 6, 0, interpolator, Int.MAX_VALUE)
    }

    fun reset() {
        emptyAnimationPending = true
        layoutCovers(emptyList())
    }

    fun layoutCovers(covers: List<Book>) {
        val height = height
        // Repeated size callbacks with the same list and height do not reload images.
        if (covers == this.covers && height == lastHeight) {
            return
        }

        this.covers = covers
        this.lastHeight = height

        // Two rows, each with spacing on both sides; for example, a height of 1000, spacing of 10
        // and 100 of padding give (1000-40-100)/2 = 430, and the width is 430/1.5 = 286.
        val coverHeight = (height - coverSpacing * 2 * 2 - (paddingTop + paddingBottom)) / 2
        val coverWidth = (coverHeight / 1.5).toInt()
        // Before the first layout the height is 0; covers and lastHeight are already stored, so
        // onSizeChanged with a real height retries.
        if (coverWidth <= 0 || coverHeight <= 0) {
            return
        }

        val topCovers = covers.take(6)

        // No image loads would run to trigger a bind, so an empty list binds directly; without the
        // flag, it only clears old requests.
        if (covers.isEmpty() && emptyAnimationPending) {
            bindCovers(covers, coverHeight, coverWidth)
            return
        }

        coverRequests.forEach { Glide.with(context).clear(it) }
        coverRequests.clear()

        // A fresh counter for each batch, shared by every listener in it.
        val count = AtomicInteger()
        topCovers.forEach { book ->
            coverRequests += Glide.with(context)
                .load(book.cover())
                .listener(CoverLoadListener(count, this, covers, coverHeight, coverWidth))
                .submit(coverHeight, coverWidth)
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        layoutCovers(covers)
    }

    private class CoverLoadListener(
        private val count: AtomicInteger,
        private val view: CoversRecyclerView,
        private val covers: List<Book>,
        private val coverHeight: Int,
        private val coverWidth: Int,
    ) : RequestListener<Drawable> {
        override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>?, isFirstResource: Boolean): Boolean {
            onImageLoaded()
            // Returning true stops Glide from passing the result on to the target; the loads here
            // only warm the cache.
            return true
        }

        override fun onResourceReady(
            resource: Drawable?,
            model: Any?,
            target: Target<Drawable>?,
            dataSource: DataSource?,
            isFirstResource: Boolean,
        ): Boolean {
            onImageLoaded()
            return true
        }

        // Binds the covers once the first images (up to six) have finished loading, successfully or not
        private fun onImageLoaded() {
            // Both the success and the failure callback count here, so a failed load still counts
            // toward the total.
            if (count.incrementAndGet() == minOf(covers.size, 6)) {
                // Binds the full list, not just the six covers that were preloaded.
                view.bindCovers(covers, coverHeight, coverWidth)
            }
        }
    }

    companion object {
        private val extraLayoutSpace = 200.dpToPx()
        private val coverSpacing = 4.dpToPx()
    }
}
