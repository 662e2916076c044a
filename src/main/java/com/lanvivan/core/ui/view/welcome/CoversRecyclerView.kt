/*
 * A two-row horizontal grid of book covers that preloads images before showing them and then
 * scrolls slowly by itself. setCovers derives a cover size from the view height and preloads up to
 * six images through Glide. Once every preload has finished or failed, it posts the list to the
 * adapter. onSizeChanged runs setCovers again, so a list given before layout is applied once the
 * view has a height. submitCovers starts the auto scroll and restarts it each time scrolling goes
 * idle, unless DeviceInfo.isOnyxDevice() is true, in which case it only offsets the list once.
 */
package com.lanvivan.core.ui.view.welcome

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.animation.LinearInterpolator
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lanvivan.core.ui.R
import com.lanvivan.core.ui.utils.DimensionUtils
import com.lanvivan.core.ui.utils.isAnimationDisabled
import com.lanvivan.core.ui.utils.attachRecyclerView
import com.lanvivan.core.ui.utils.updatePaddings
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.FutureTarget
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import app.book.model.Image2
import app.welcome.WelcomeCoverAdapter
import app.platform.DeviceInfo
import java.util.concurrent.atomic.AtomicInteger

class CoversRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {
    companion object {
        /**
         * The layout manager returns this as extra layout space, so one cover width beyond the
         * visible area is laid out ahead of scrolling.
         */
        private val coverWidthPx = DimensionUtils.dpToPx(200)
        private val coverGapPx = DimensionUtils.dpToPx(4)
    }

    private val scrollInterpolator = LinearInterpolator()
    private var covers = listOf<Image2>()
    /**
     * Set by showPlaceholders, and never reset here; while it is true, each sized setCovers call
     * posts an empty list to the adapter first.
     */
    private var placeholderShown = false
    /**
     * Together with covers, this height lets a repeated call with the same list and size return
     * without doing any work.
     */
    private var lastHeight = 0
    /**
     * Holds the Glide preloads of the last batch, so they can be cleared when a new batch starts.
     */
    private val coverRequests = mutableListOf<FutureTarget<Drawable>>()

    /**
     * When false, touch events are not passed to the list or its children, and dispatchTouchEvent
     * reports false.
     */
    var scrollingIsEnabled = true

    init {
        attachRecyclerView()
        importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_NO
        layoutManager = object : GridLayoutManager(context, 2, HORIZONTAL, false) {
            override fun getColumnCountForAccessibility(recycler: RecyclerView.Recycler, state: RecyclerView.State) = 0
            override fun getExtraLayoutSpace(state: RecyclerView.State?) = coverWidthPx
        }
        overScrollMode = OVER_SCROLL_NEVER
        clipToPadding = false
        // The XML offsets become top and bottom padding, and with clipToPadding off, covers still
        // draw inside that padding.
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.WelcomeCoversRecyclerView, 0, 0)
        updatePaddings(
            top = typedArray.getDimensionPixelSize(R.styleable.WelcomeCoversRecyclerView_coversTopOffset, 0),
            bottom = typedArray.getDimensionPixelSize(R.styleable.WelcomeCoversRecyclerView_coversBottomOffset, 0),
        )
        typedArray.recycle()
        adapter = WelcomeCoverAdapter()

        // Shows placeholders in the layout editor
        if (isInEditMode) showPlaceholders()
    }

    /**
     * Defers the adapter update to the view's message queue, so it runs after the current call or
     * Glide callback has returned.
     */
    private fun postCovers(covers: List<Image2>, coverHeight: Int, coverWidth: Int) {
        post { submitCovers(covers, coverHeight, coverWidth) }
    }

    /**
     * Does nothing when the system has animations disabled. It scrolls 357,913,941 px over
     * 2,147,483,647 ms at a linear rate, which is one pixel per six milliseconds, about 167 px per
     * second.
     */
    fun startAutoScroll() {
        if (context.isAnimationDisabled()) return
        // Slow and practically endless scroll
        smoothScrollBy(
            Int.MAX_VALUE / 6,
            0,
            scrollInterpolator,
            Int.MAX_VALUE
        )
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        return if (scrollingIsEnabled) super.dispatchTouchEvent(ev) else false
    }

    fun showPlaceholders() {
        placeholderShown = true
        setCovers(emptyList())
    }

    /**
     * A list that arrives while the height is 0 is stored and nothing else happens, and
     * onSizeChanged applies it later.
     */
    fun setCovers(covers: List<Image2>) {
        val height = this.height
        if (covers == this.covers && height == lastHeight) return
        this.covers = covers
        lastHeight = height
        if (height == 0) return
        // Cover size for the two rows of the grid
        val coverHeight = (height - coverGapPx * 4 - (paddingTop + paddingBottom)) / 2
        // Covers keep a 2:3 ratio. With a 600 px view, 8 px of total padding and a gap of 8 px,
        // the height is (600 - 32 - 8) / 2 = 280 and the width is 186.
        val coverWidth = (coverHeight / 1.5).toInt()
        if (coverWidth <= 0 || coverHeight <= 0) return
        // For showPlaceholders itself, this empty list is the only submission, because the empty
        // list then returns below.
        if (placeholderShown) postCovers(emptyList(), coverHeight, coverWidth)
        if (covers.isEmpty()) return
        // Preloads from an earlier call are cleared before the new batch is requested.
        coverRequests.forEach { Glide.with(context).clear(it) }
        coverRequests.clear()
        val counter = AtomicInteger()
        // Only the first six covers are loaded ahead of time, and the counter below waits for
        // all of them.
        covers.take(6).forEach {
            coverRequests += Glide.with(context).load(it.large)
                .listener(object : RequestListener<Drawable> {
                    // A failure counts toward the total just as a success does, so one broken
                    // image does not hold back the whole submission.
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Drawable>,
                        isFirstResource: Boolean
                    ): Boolean {
                        onCoverLoaded()
                        return true
                    }

                    override fun onResourceReady(
                        resource: Drawable,
                        model: Any,
                        target: Target<Drawable>?,
                        dataSource: DataSource,
                        isFirstResource: Boolean
                    ): Boolean {
                        onCoverLoaded()
                        return true
                    }

                    private fun onCoverLoaded() {
                        // Covers are submitted once, when the last of the preloaded covers
                        // finishes loading.
                        if (counter.incrementAndGet() == minOf(covers.size, 6)) {
                            postCovers(covers, coverHeight, coverWidth)
                        }
                    }
                })
                .submit(coverHeight, coverWidth)
        }
    }

    private fun submitCovers(covers: List<Image2>, coverHeight: Int, coverWidth: Int) {
        // The cast relies on init having installed a WelcomeCoverAdapter.
        val adapter = adapter as WelcomeCoverAdapter
        adapter.setCovers(covers, coverHeight, coverWidth)
        if (DeviceInfo.isOnyxDevice()) {
            scrollBy(DimensionUtils.dpToPx(100), 0)
        } else {
            scheduleLayoutAnimation()
            startAutoScroll()
            // Removing earlier listeners keeps repeated submissions from stacking several
            // listeners that each restart the scroll.
            clearOnScrollListeners()
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    // Whenever a scroll settles, for example after the user flings the list, the
                    // slow auto scroll resumes.
                    if (newState == SCROLL_STATE_IDLE) {
                        startAutoScroll()
                    }
                }
            })
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Runs setCovers again with the new height, so the cover size follows the latest layout.
        setCovers(covers)
    }
}
