/*
 * Fades a toolbar between a transparent look over the top of a RecyclerView and an opaque, titled
 * look once the list has scrolled. Creator.with tints the overflow icon and builds the manager.
 * Construction waits for the list's first layout, styles the toolbar once, then registers a scroll
 * listener that restyles it on every scroll. applyStyle turns the first item's position into a
 * background alpha, and that alpha picks the title, elevation, foreground, icon tint and status
 * bar mode. A button attached through connect is faded only from that same scroll listener.
 */
package com.lanvivan.utils

import android.graphics.drawable.Drawable
import android.view.MenuItem
import android.view.View
import androidx.annotation.StringRes
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lanvivan.common.android.findActivity
import com.lanvivan.core.ui.utils.UiModeChecker
import com.lanvivan.core.ui.utils.doOnLayout
import com.lanvivan.core.ui.utils.fade
import com.lanvivan.core.ui.utils.getColorFromAttr
import com.lanvivan.core.ui.utils.getPixel
import com.lanvivan.core.ui.utils.getResIdFromAttr
import com.lanvivan.core.ui.utils.getSize
import com.lanvivan.core.ui.utils.setLightStatusBar
import compat.isAtLeastM
import kotlin.math.abs

/**
 * Makes a [toolbar] transparent, so covers a region on top of [recyclerView].
 * Also applies both a background and a title (if specified) to [Toolbar] depending on whether the
 * [RecyclerView] is scrolled or not.
 *
 * @param toolbar       a toolbar to manage
 * @param recyclerView  a scrollable view
 */
class TransparentToolbarManager private constructor(
    private val toolbar: Toolbar,
    private val recyclerView: RecyclerView
) {

    private val actionsPrimaryColor = toolbar.context.getColorFromAttr(R.attr.actionsPrimaryColor)
    private val themeBgColorRes = toolbar.context.getResIdFromAttr(android.R.attr.colorBackground)
    /**
     * One drawable shared by every applyStyle call; it is mutated before its alpha changes so
     * other users of the theme drawable keep theirs.
     */
    private val background: Drawable = toolbar.context.getDrawable(themeBgColorRes)!!
    private val scrollThreshold = toolbar.context.getSize(R.dimen.scroll_threshold)
    /**
     * Shown only while applyStyle reaches full opacity; otherwise the toolbar title is blanked.
     */
    private var title: String? = null

    /**
     * Set by connect and called with each scroll's dy after the toolbar is restyled.
     */
    internal var connectedButtonScrollListener: ((Int) -> Unit)? = null

    init {
        // Waits for layout so header and toolbar heights are known before the first alpha is
        // computed.
        recyclerView.doOnLayout {
            // Apply correct style from the start
            applyStyle(null, true, 0)

            // Add listener
            recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    if (recyclerView.layoutManager != null && recyclerView.visibility == View.VISIBLE) {
                        val lm = recyclerView.layoutManager as LinearLayoutManager
                        // Null when position 0 is not laid out, which makes the translation 0.
                        val view = lm.findViewByPosition(0)
                        // A first visible position below 1 means position 0 is on screen, or there
                        // are no items (-1).
                        applyStyle(view, lm.findFirstVisibleItemPosition() < 1, view?.y?.toInt() ?: 0)

                        connectedButtonScrollListener?.invoke(dy)
                    }
                }
            })
        }
    }

    fun setTitle(title: String?): TransparentToolbarManager = this.apply { this.title = title }

    /**
     * Uses the same setter, so the title still appears only on the next restyle at full opacity.
     */
    fun setTitle(@StringRes titleRes: Int): TransparentToolbarManager = setTitle(recyclerView.context.getString(titleRes))

    /**
     * You need to call this method manually if the `recyclerView` was initially empty
     * and the data set was changed.
     */
    fun updateToolbar() {
        recyclerView.doOnLayout {
            // The nullable cast means a missing layout manager gives a null header, which
            // applyStyle maps to alpha 0.
            val manager = recyclerView.layoutManager as? LinearLayoutManager
            val view = manager?.findViewByPosition(0)
            applyStyle(view, (manager?.findFirstVisibleItemPosition() ?: 0) < 1, view?.y?.toInt() ?: 0)
        }
    }

    fun connect(
        button: View,
        skipConditionFunc: (Int) -> Boolean = { false },
    ): TransparentToolbarManager = apply {
        connectedButtonScrollListener = fun(scrollBy: Int) {
            if (skipConditionFunc(scrollBy)) {
                return
            }

            val manager = recyclerView.layoutManager as LinearLayoutManager

            // Reaching the last item calls fade(true) whatever the scroll direction. An empty list
            // also matches, since no fully visible item gives -1, which equals itemCount - 1.
            if (manager.findLastCompletelyVisibleItemPosition() == manager.itemCount - 1) {
                button.fade(true)
            } else {
                button.maybeHideOnRecyclerScroll(scrollBy)
            }
        }
    }

    /**
     * A false condition changes nothing and does not undo an earlier empty style.
     */
    fun showEmptyToolbarIf(condition: Boolean) {
        if (condition) {
            showEmptyToolbar()
        }
    }

    internal fun applyStyle(headerView: View?, isFirstItemVisible: Boolean, translation: Int) {
        // Alpha runs from 0 to 255 with the header's upward offset. For a 200 px header, a 56 px
        // toolbar and a translation of -72, it is 255 * 72 / 144 = 127 after integer division.
        val alpha = when {
            !isFirstItemVisible ->
                255

            headerView?.height == 0 || headerView == null ->
                0

            // Equal heights would make the divisor zero, so any upward offset switches straight to
            // opaque.
            headerView.height == toolbar.height ->
                if (translation < 0) 255 else 0

            else ->
                (-255 * translation / (headerView.height - toolbar.height)).coerceAtMost(255).coerceAtLeast(0)
        }

        // View.foreground on a Toolbar needs API 23.
        if (isAtLeastM()) {
            toolbar.foreground = if (alpha == 255) {
                toolbar.context.getDrawable(R.drawable.toolbar_foreground)
            } else {
                null
            }
        }

        background.mutate().alpha = alpha
        toolbar.background = background

        // Title, elevation and accent tint change together only at exactly 255.
        val color = if (alpha == 255) {
            toolbar.title = title
            toolbar.elevation = toolbar.context.getPixel(R.dimen.toolbar).toFloat()
            actionsPrimaryColor
        } else {
            toolbar.title = ""
            toolbar.elevation = 0f
            toolbar.context.getColor(if (isAtLeastM()) R.color.grey else R.color.black)
        }

        toolbar.navigationIcon?.mutate()?.setTint(color)

        // Only visible items with an icon are tinted, and the icon is set back on the item
        // afterwards.
        getToolbarMenuItems().forEach { item ->
            val icon = item.icon
            if (item.isVisible && icon != null) {
                icon.mutate().setTint(color)
                item.icon = icon
            }
        }

        toolbar.overflowIcon?.mutate()?.setTint(color)

        updateStatusBar(alpha)
    }

    private fun getToolbarMenuItems(): List<MenuItem> {
        val menu = toolbar.menu
        val menuSize = menu.size()
        return Array(menuSize) { menu.getItem(it) }.toList()
    }

    private fun hideAllMenuItems() {
        val menu = toolbar.menu
        for (i in 0 until menu.size()) {
            menu.getItem(i).isVisible = false
        }
    }

    private fun View.maybeHideOnRecyclerScroll(dy: Int) {
        // Scrolls up to the threshold are ignored. Larger ones pass true for upward or zero
        // movement and false for downward.
        if (abs(dy) > scrollThreshold) {
            fade(dy <= 0)
        }
    }

    private fun showEmptyToolbar() {
        // Takes a fresh theme drawable rather than the shared one, whose alpha may have been
        // lowered.
        toolbar.background = toolbar.context.getDrawable(themeBgColorRes)
        toolbar.navigationIcon?.mutate()?.setTint(actionsPrimaryColor)
        hideAllMenuItems()
    }

    private fun updateStatusBar(alpha: Int) {
        // Without a hosting activity the status bar is left as it is.
        val window = toolbar.context.findActivity()?.window ?: return
        val isNight = UiModeChecker.isUiModeNight(toolbar.resources)

        // From API 23 on, the status bar is always light. Below that it is light only in day mode
        // with a fully opaque toolbar.
        window.setLightStatusBar(isAtLeastM() || !isNight && alpha >= LIGHT_STATUS_BAR_THRESHOLD)
    }

    companion object Creator {

        private const val LIGHT_STATUS_BAR_THRESHOLD = 255

        /**
         * Applies the same tint the transparent state uses before the first layout restyles the
         * toolbar.
         */
        fun with(toolbar: Toolbar, recyclerView: RecyclerView): TransparentToolbarManager {
            // Tint the overflow icon before the toolbar gets managed
            toolbar.context.getColor(if (isAtLeastM()) R.color.grey else R.color.black)
                .also { color -> toolbar.overflowIcon?.mutate()?.setTint(color) }

            return TransparentToolbarManager(toolbar, recyclerView)
        }
    }

}
