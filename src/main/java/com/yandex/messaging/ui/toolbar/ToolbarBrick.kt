/*
 * Builds an activity layout that stacks a toolbar above a 1dp divider in a vertical column. The
 * toolbar is only built the first time `toolbar` is read. At that point it is styled and its menu
 * is filled by the config's MenuConfiguration. When enabled, a brick is shown in a fixed-size slot
 * inside it, and then the subclass gets onToolbarCreated. The config also decides whether the
 * whole column is shown or gone.
 */
package com.yandex.messaging.ui.toolbar

import android.app.Activity
import android.view.Menu
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.widget.Toolbar
import com.yandex.bricks.Brick
import com.yandex.bricks.BrickSlotBinder
import com.yandex.bricks.BrickSlotView
import com.yandex.dsl.views.layouts.AnkoLinearLayout
import com.yandex.dsl.views.layouts.AnkoToolbar
import com.yandex.messaging.R
import app.common.createClickListener
import dagger.Lazy
import app.ui.util.DensityUtils
import app.view.ActivityLayoutBuilder
import app.view.BrickHost
import app.view.BrickHost2
import app.view.ContextFactory
import app.view.ViewContainer
import app.view.ViewUtils

abstract class ToolbarBrick(
    activity: Activity,
    private val config: ToolbarConfig,
    private val brickControllerLazy: Lazy<out Brick>?
) : ActivityLayoutBuilder(activity) {

    fun interface MenuConfiguration {
        fun configure(menu: Menu)
    }

    interface ToolbarConfig {
        fun getMenuConfigurator(): MenuConfiguration = MenuConfiguration { }
        fun isVisible(): Boolean = true
        fun isBrickEnabled(): Boolean = true

        companion object {
            /**
             * Keeps the default menu and visibility but turns the brick off, so no slot is added
             * to the toolbar.
             */
            val None: ToolbarConfig = object : ToolbarConfig {
                override fun isBrickEnabled(): Boolean = false
            }
        }
    }

    private val brickSlot: BrickSlotBinder
    private val toolbarLazy: kotlin.Lazy<Toolbar>
    private val divider: View

    abstract fun onToolbarCreated(host: BrickHost)

    init {
        // The slot view is made eagerly, so getBrickSlot works before the toolbar exists; it is
        // put into the toolbar only when the brick is shown.
        val brickSlotView = BrickSlotView(ContextFactory.wrap(ctx, 0))
        brickSlotView.id = R.id.toolbar_back_button
        (this as? ViewContainer)?.addChild(brickSlotView)
        brickSlot = BrickSlotBinder(brickSlotView)
        // Nothing here runs until the toolbar is first read, for example by layout() or
        // refreshMenu(); from then on the same instance is returned.
        toolbarLazy = lazy {
            AnkoToolbar(ContextFactory.wrap(ctx, R.style.MessagingToolbar), 0, 0).apply {
                id = R.id.chat_toolbar
                (this@ToolbarBrick as? ViewContainer)?.addChild(this)
                minimumHeight = TOOLBAR_HEIGHT
                ViewUtils.setBackgroundResource(this, R.drawable.msg_bg_toolbar)
                popupTheme = R.style.MessagingToolbar_PopupMenu
                setContentInsetsAbsolute(0, 0)
                setContentInsetStartWithNavigation(0)

                val toolbarMenu = menu
                (toolbarMenu as? MenuBuilder)?.setOptionalIconsVisible(true)
                config.getMenuConfigurator().configure(toolbarMenu)
                // Both checks are needed: an enabled config with a null lazy adds no slot. The
                // brick controller is fetched from its lazy here, at toolbar creation time.
                if (config.isBrickEnabled() && brickControllerLazy != null) {
                    addChild(brickSlot.getView())
                    brickSlot.getView().applyInit {
                        val params = this@apply.createLayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                        ) as Toolbar.LayoutParams
                        // 48dp wide by 56dp high, matching TOOLBAR_HEIGHT.
                        params.width = DensityUtils.intDpToPx(48)
                        params.height = DensityUtils.intDpToPx(56)
                        layoutParams = params
                    }
                    brickSlot.showBrick(brickControllerLazy.get())
                }

                // Called last, so the subclass sees a toolbar whose menu and brick are already set
                // up.
                onToolbarCreated(this)
            }
        }

        val dividerView = View(ContextFactory.wrap(ctx, 0))
        (this as? ViewContainer)?.addChild(dividerView)
        ViewUtils.setBackgroundColorAttr(dividerView, R.attr.messagingCommonDividerColor)
        divider = dividerView
    }

    fun getBrickSlot(): BrickSlotBinder {
        return brickSlot
    }

    val toolbar: Toolbar
        get() = toolbarLazy.value

    fun getDivider(): View {
        return divider
    }

    /**
     * Clears every item before rerunning the configurator, so the configurator must add the full
     * menu each time.
     */
    fun refreshMenu() {
        with(toolbar) {
            menu.clear()
            config.getMenuConfigurator().configure(menu)
        }
    }

    override fun BrickHost2.layout(): LinearLayout {
        val layout = AnkoLinearLayout(ContextFactory.wrap(this.ctx, 0), 0, 0)
        (this as? ViewContainer)?.addChild(layout)
        layout.orientation = LinearLayout.VERTICAL
        // The order of adding puts the divider under the toolbar.
        layout.addChild(toolbar)
        layout.addChild(divider)
        with(layout) { divider.applyInit {
            val params = layout.createLayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ) as LinearLayout.LayoutParams
            params.width = ViewGroup.LayoutParams.MATCH_PARENT
            params.height = DensityUtils.intDpToPx(1)
            layoutParams = params
        } }
        // Read once when the layout is built; later config changes do not update it.
        layout.visibility = if (config.isVisible()) View.VISIBLE else View.GONE
        return layout
    }

    /**
     * Removes whatever listener setNavigationClickListener put on the toolbar view.
     */
    fun clearNavigationClick() {
        toolbar.setOnClickListener(null)
    }

    fun setNavigationClickListener(listener: Function0<Unit>) {
        // The listener is attached to the toolbar view itself, so a click anywhere on it triggers
        // the callback.
        toolbar.setOnClickListener(listener.createClickListener())
    }

    companion object {
        /**
         * Converted to pixels once, when the companion is initialized.
         */
        private val TOOLBAR_HEIGHT = DensityUtils.intDpToPx(56)
    }
}
