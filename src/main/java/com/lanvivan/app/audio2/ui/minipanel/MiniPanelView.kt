/*
 * Shows a one-line mini panel that can display either player controls or reader details, and that
 * the user can swipe away to either side. A RecyclerView with a single item hosts a view switcher,
 * and an ItemTouchHelper turns a left or right swipe on that item into a callback. The switcher's
 * inner widgets are exposed as fields, so callers fill them in directly and choose the visible
 * content with showPlayer or showReader. A completed swipe sets a flag, and refreshAdapterIfNeeded
 * clears that flag by rebinding the item.
 */
package com.lanvivan.app.audio2.ui.minipanel

import com.lanvivan.databinding.ViewMiniPanelBinding
import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.lanvivan.R
import com.lanvivan.core.ui.compose.components.cover.applyDarkenForeground
import com.lanvivan.core.ui.utils.getThemeAttrData
import com.lanvivan.core.ui.utils.hide
import com.lanvivan.core.ui.utils.notifyScrollIdle
import com.lanvivan.core.ui.utils.scheduleIdleTimer
import com.lanvivan.core.ui.utils.viewBinding
import kotlin.jvm.JvmOverloads

/**
 * ViewParent - just a RecyclerView to support swipes
 * ViewChild - MiniPanelViewSwitcher, contains all child views (reader or player)
 */
class MiniPanelView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    // ViewParent
    val binding by viewBinding(ViewMiniPanelBinding::inflate)

    // ViewChild
    val miniPanelViewSwitcher: MiniPanelViewSwitcher

    val buttonRewind: ImageButton
    val buttonPlayPause: ImageButton

    val textViewRewind: TextView
    val playerCover: ImageView
    val textViewPlayerSmall: TextView
    val textViewPlayerBig: TextView

    val readerCover: ImageView
    val textViewReaderTitle: TextView
    val textViewAuthors: TextView
    val progressBar: ProgressBar

    /**
     * Order matters here: the switcher must exist before setupAnimations reads it, and the widget
     * fields can only be taken once its binding is inflated. The progress bar starts hidden.
     */
    init {
        orientation = VERTICAL
        binding.recyclerView.adapter = PanelAdapter()
        binding.progressBar.hide()
        miniPanelViewSwitcher = MiniPanelViewSwitcher(context, attrs)
        setupAnimations()
        ItemTouchHelper(SwipeCallback()).attachToRecyclerView(binding.recyclerView)
        setBackgroundColor(context.getThemeAttrData(R.attr.colorSurface))

        // Player widgets come from the switcher's player content and reader widgets from its
        // reader content. The progress bar belongs to this view's own binding, outside the
        // switcher.
        buttonRewind = miniPanelViewSwitcher.binding.playerContent.binding.buttonRewind
        buttonPlayPause = miniPanelViewSwitcher.binding.playerContent.binding.buttonPlayPause
        textViewRewind = miniPanelViewSwitcher.binding.playerContent.binding.textViewRewind
        playerCover = miniPanelViewSwitcher.binding.playerContent.binding.imageViewCover
        textViewPlayerSmall = miniPanelViewSwitcher.binding.playerContent.binding.textViewSmall
        textViewPlayerBig = miniPanelViewSwitcher.binding.playerContent.binding.textViewBig
        readerCover = miniPanelViewSwitcher.binding.readerContent.binding.imageViewCover
        textViewReaderTitle = miniPanelViewSwitcher.binding.readerContent.binding.textViewTitle
        textViewAuthors = miniPanelViewSwitcher.binding.readerContent.binding.textViewAuthors
        progressBar = binding.progressBar
        readerCover.applyDarkenForeground()
        playerCover.applyDarkenForeground()
    }

    /**
     * Switching children slides the new one in from the right and the old one out to the left.
     */
    private fun setupAnimations() {
        miniPanelViewSwitcher.inAnimation = AnimationUtils.loadAnimation(
            miniPanelViewSwitcher.context, R.anim.slide_in_right_fast
        )
        miniPanelViewSwitcher.outAnimation = AnimationUtils.loadAnimation(
            miniPanelViewSwitcher.context, R.anim.slide_out_left_fast
        )
    }

    /**
     * The index is only assigned when it differs, because setting displayedChild on a ViewSwitcher
     * replays the slide-in animation even for the child already shown.
     */
    private fun showChild(index: Int) {
        if (miniPanelViewSwitcher.displayedChild != index) {
            miniPanelViewSwitcher.displayedChild = index
        }
    }

    /**
     * Set when a swipe completes and cleared by refreshAdapterIfNeeded, so the adapter is notified
     * at most once per swipe.
     */
    private var needsRefresh = false

    /**
     * Drag directions are 0, and swipes are allowed both left and right.
     */
    private inner class SwipeCallback : ItemTouchHelper.SimpleCallback(
        0,
        ItemTouchHelper.RIGHT or ItemTouchHelper.LEFT
    ) {

        override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
            super.onSelectedChanged(viewHolder, actionState)
            // The idle state, reached once the gesture is released, calls scheduleIdleTimer. Any
            // active swipe state calls notifyScrollIdle instead.
            if (actionState == ItemTouchHelper.ACTION_STATE_IDLE) {
                scheduleIdleTimer()
            } else {
                notifyScrollIdle()
            }
        }

        /**
         * Moves are rejected, and the zero drag flags already keep drags from starting.
         */
        override fun onMove(
            r: RecyclerView,
            vh: RecyclerView.ViewHolder,
            t: RecyclerView.ViewHolder
        ) =
            false

        /**
         * The item stays swiped out until the adapter is notified, so the flag records that a
         * rebind is owed before the listener runs.
         */
        override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
            needsRefresh = true
            onSwipedListener?.invoke()
        }

    }

    var onSwipedListener: (() -> Unit)? = null

    /**
     * notifyDataSetChanged makes the RecyclerView rebind its one item and lay the switcher out
     * again. Calling this without a new swipe does nothing.
     */
    fun refreshAdapterIfNeeded() {
        if (needsRefresh) {
            needsRefresh = false
            binding.recyclerView.adapter?.notifyDataSetChanged()
        }
    }

    /**
     * Index 0 is the player content and index 1 the reader content, following the switcher's child
     * order.
     */
    fun showPlayer() {
        showChild(0)
    }

    fun showReader() {
        showChild(1)
    }

    /**
     * There is always exactly one item, and its view is the switcher created in init, so the
     * widget fields stay tied to what is on screen. onBindViewHolder has nothing to bind because
     * content is set through those fields.
     */
    private inner class PanelAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        override fun getItemCount() = 1

        override fun onCreateViewHolder(p: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            object : RecyclerView.ViewHolder(miniPanelViewSwitcher) {}

        override fun onBindViewHolder(h: RecyclerView.ViewHolder, position: Int) = Unit
    }
}
