/*
 * Fades a toolbar between transparent and solid as a RecyclerView scrolls its first item, the hero
 * area, out of view, and can drive a button's animateVisibility by scroll direction. create tints
 * the overflow icon, then the constructor waits for the list's first layout before installing a
 * scroll listener. Each scroll recomputes an alpha from the hero's position and applies it to the
 * background, title, elevation, icon tints and navigation bar style. Stored title and button logic
 * take effect only on the next update.
 */
package com.lanvivan.utils

import android.graphics.drawable.Drawable
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lanvivan.common.android.NumberUtils
import com.lanvivan.core.ui.utils.NightModeChecker
import com.lanvivan.core.ui.utils.animateVisibility
import com.lanvivan.core.ui.utils.doOnLayout
import com.lanvivan.core.ui.utils.getDimension2
import com.lanvivan.core.ui.utils.getDimensionPixelOffset3
import com.lanvivan.core.ui.utils.getThemeAttrData
import com.lanvivan.core.ui.utils.getThemeResourceId
import com.lanvivan.core.ui.utils.setLightNavigationBars
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import app.platform.DeviceInfo

class ToolbarController private constructor(
    private val toolbar: Toolbar,
    private val recyclerView: RecyclerView
) {
    private val titleColor: Int = getThemeAttrData(
        context = toolbar.context,
        attr = R.attr.normalSolidColor
    )
    private val backgroundRes = getThemeResourceId(
        context = toolbar.context,
        attr = android.R.attr.colorBackground
    )
    /**
     * One drawable instance is kept and mutated on every update, so its alpha changes do not leak
     * into other drawables loaded from the same resource.
     */
    private val background: Drawable = toolbar.context.getDrawable(backgroundRes)!!
    private val scrollThreshold = getDimensionPixelOffset3(toolbar.context, R.dimen.size_area)
    private var title: String? = null
    private var scrollListener: ((Int) -> Unit)? = null

    /**
     * Waits for layout so the toolbar and list sizes are known; the first update uses a null hero,
     * which gives alpha 0.
     */
    init {
        recyclerView.doOnLayout {
            initState()
        }
    }

    private fun initState() {
        updateToolbar(null, hasOverlay = true, 0)

        recyclerView.addOnScrollListener(ScrollListener())
    }

    private fun updateToolbar(view: View?, hasOverlay: Boolean, offset: Int) {
        // Otherwise alpha grows from 0 to 255 as the hero's top rises by its height minus the
        // toolbar's. For example, with hero 600, toolbar 100 and offset -250, -255 * -250 / 500 =
        // 127; offset -700 gives 357, clamped to 255; a positive offset clamps to 0.
        if (!hasOverlay) {
            // always full && visible background
            (255)
        } else if (view == null || view.height == 0) {
            // hero area is still not visible
            (0)
        } else {
            // update accordingly hero area scrolling
            max(
                0,
                min(
                    -255 * offset / (view.height - toolbar.height),
                    255,
                )
            )
        }.let { alpha ->
            if (DeviceInfo.isOnyxDevice()) {
                toolbar.foreground =
                    if (alpha == 255) toolbar.context.getDrawable(R.drawable.background_onyx_toolbar_foreground) else null
            }
            background
                .mutate()
                .alpha = alpha
            toolbar.background = background

            // The title and elevation appear only at full alpha; any partial fade keeps an empty
            // title and a flat toolbar, with icons tinted for the transparent state.
            if (alpha == 255) {
                toolbar.title = title
                toolbar
                    .apply {
                        elevation = context
                            .getDimension2(R.dimen.spacing_extra_small)
                            .toFloat()
                    }
                // full (solid background)
                titleColor
            } else {
                toolbar.title = ""
                toolbar.elevation = 0f
                // transparent (hero area is visible)
                toolbar.context.getColor(
                    if (DeviceInfo.isOnyxDevice()) R.color.theme_color_light_purple else R.color.primary_white
                )
            }.let { actionIconsTint ->
                toolbar.navigationIcon?.mutate()?.setTint(actionIconsTint)

                // Only visible items are tinted, and each icon is set back so the item shows the
                // tinted copy.
                getMenuItems().forEach { item ->
                    item.icon
                        ?.let { menuIcon ->
                            if (item.isVisible) {
                                menuIcon.mutate().setTint(actionIconsTint)
                                item.icon = menuIcon
                            }
                        }
                }

                toolbar.overflowIcon?.mutate()?.setTint(actionIconsTint)
            }

            updateStatusBar(alpha)
        }
    }

    /**
     * Replaces any earlier button logic; skipConditionFunc receives dy, and returning true leaves
     * the button untouched for that scroll.
     */
    fun withSkipCondition(button: View, skipConditionFunc: (Int) -> Boolean): ToolbarController {
        scrollListener = { dy -> scrollToItem(skipConditionFunc, button, dy) }
        return this
    }

    fun setTitle(title: String?): ToolbarController {
        this.title = title
        return this
    }

    private fun scrollToItem(skipCondition: (Int) -> Boolean, view: View, dy: Int) {
        if (!skipCondition(dy)) {
            val layoutManager = recyclerView.layoutManager as LinearLayoutManager
            // When the last item is visible, true is passed whatever the direction; otherwise the
            // direction decides.
            if (layoutManager.findLastVisibleItemPosition() == layoutManager.itemCount - 1) {
                view.animateVisibility(true)
            } else {
                animateButton(view, dy)
            }
        }
    }

    private fun getMenuItems(): List<MenuItem> {
        val menu: Menu = toolbar.menu
        val size = menu.size()
        val result = ArrayList<MenuItem>(size)

        for (i in 0 until size) {
            result.add(menu.getItem(i))
        }

        return result
    }

    private fun hideMenuItems() {
        val menu: Menu = toolbar.menu
        val size = menu.size()

        for (i in 0 until size) {
            menu.getItem(i).isVisible = false
        }
    }

    /**
     * With a threshold of 24, dy -30 passes true, dy 30 passes false, and dy 10 changes nothing.
     */
    private fun animateButton(v: View, dy: Int) {
        if (abs(dy) > scrollThreshold) {
            v.animateVisibility(dy <= 0)
        }
    }

    fun syncWithLayout() {
        recyclerView.doOnLayout { onLayoutReady() }
    }

    /**
     * Recomputes from the current scroll position, so hasOverlay is true only while position 0 is
     * the first visible item.
     */
    private fun onLayoutReady() {
        val layoutManager: LinearLayoutManager? = recyclerView.layoutManager as?
                LinearLayoutManager
        val hero = layoutManager?.findViewByPosition(0)
        val firstVisibleItemPosition = layoutManager?.findFirstVisibleItemPosition() ?: 0
        updateToolbar(
            hero,
            firstVisibleItemPosition < 1,
            hero?.y?.toInt() ?: 0,
        )
    }

    /**
     * Loads a new background drawable in place of the mutated one, tints the navigation icon with
     * the title color and hides every menu item; later scroll updates still run but tint only
     * items still visible.
     */
    private fun resetToolbar() {
        toolbar
            .apply {
                this.background = context.getDrawable(backgroundRes)
                navigationIcon?.mutate()?.setTint(titleColor)
            }
        hideMenuItems()
    }

    private fun updateStatusBar(alpha: Int) {
        val window = NumberUtils.getActivity(toolbar.context)
            ?.window
            ?: return
        val isNightMode = NightModeChecker.isNightMode(toolbar.resources)

        // Onyx devices always get light navigation bars; other devices get them only in day mode
        // with a fully solid toolbar, since && binds tighter than ||.
        setLightNavigationBars(
            window = window,

            value = DeviceInfo.isOnyxDevice() ||
                    !isNightMode &&
                    alpha >= 255
        )
    }

    fun setResetOnDemand(value: Boolean) {
        if (value) {
            resetToolbar()
        }
    }

    inner class ScrollListener : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            // Requires a LinearLayoutManager; updates are skipped while the list is not visible,
            // and the button logic then runs with the same dy.
            if (recyclerView.layoutManager == null) return
            if (recyclerView.visibility == View.VISIBLE) {
                val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                val v = layoutManager.findViewByPosition(0)
                // The hero is null once it is recycled off screen. The toolbar state then follows
                // the first visible position alone.
                updateToolbar(v, layoutManager.findFirstVisibleItemPosition() < 1, v?.y?.toInt() ?: 0)

                scrollListener?.invoke(dy)
            }
        }
    }

    companion object {
        fun create(toolbar: Toolbar, recyclerView: RecyclerView): ToolbarController {
            // The overflow icon starts with the transparent-state tint, matching the alpha 0
            // applied after the first layout.
            toolbar.context.getColor(
                if (DeviceInfo.isOnyxDevice()) R.color.theme_color_light_purple else R.color.primary_white
            ).let { actionIconsTint ->
                toolbar.overflowIcon?.mutate()?.setTint(actionIconsTint)
            }
            return ToolbarController(toolbar, recyclerView)
        }
    }
}
