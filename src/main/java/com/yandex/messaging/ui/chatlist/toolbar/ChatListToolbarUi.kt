/*
 * Builds the chat list header: a vertical column with an app toolbar, a frame for composable
 * folder tabs, and either a search row or a divider below them. The constructor creates every view
 * up front and reads the feature toggles through Lazy to decide which optional pieces
 * (organization picker, status brick, toolbar search button) go into the toolbar. createView later
 * puts these prepared views into the column. The brick slots and the toolbar are returned by
 * getters. Runtime changes come through setStatus, setOrganizationPickerVisible and the folder-tab
 * methods, and the tab methods need initComposeView to run first.
 */
package com.yandex.messaging.ui.chatlist.toolbar

import android.app.Activity
import android.content.Context
import android.content.res.ColorStateList
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat
import com.yandex.alicekit.core.views.ViewDescriptions
import com.yandex.bricks.BrickSlotBinder
import com.yandex.bricks.BrickSlotView
import com.yandex.dsl.views.layouts.AnkoFrameLayout
import com.yandex.dsl.views.layouts.AnkoLinearLayout
import com.yandex.dsl.views.layouts.AnkoToolbar
import com.yandex.messaging.R
import app.config.parsing.LegacyFlagExperiment
import app.config.parsing.OrganizationPickerExperiment
import app.config.parsing.RemoteFlagExperiment
import app.config.parsing.SuperFlagExperiment
import dagger.Lazy
import javax.inject.Inject
import platform.ThemeUtils
import res.DrawableResources
import app.ui.util.DensityUtils
import app.view.ActivityLayoutBuilder
import app.view.BrickHost
import app.view.ContextFactory
import app.view.DrawableUtils
import app.view.ViewContainer
import app.view.ViewUtils

/**
 * Each toggle is read again through get() wherever it is checked, both during construction and in
 * createView.
 */
class ChatListToolbarUi @Inject constructor(
    activity: Activity,
    private val statusesFeatureToggle: Lazy<LegacyFlagExperiment>,
    private val customStatusesFeatureToggle: Lazy<SuperFlagExperiment>,
    private val organizationPickerFeatureToggle: Lazy<OrganizationPickerExperiment>,
    private val teleMessengerFeatureToggle: Lazy<RemoteFlagExperiment>
) : ActivityLayoutBuilder(activity) {

    /**
     * Stays null until initComposeView runs, so setFolderTabsContent does nothing before that
     * call.
     */
    private var composeView: ComposeView? = null

    /**
     * Stays null when the statuses toggle is off, so updateStatusLayout has nothing to adjust.
     */
    private var statusView: View? = null
    /**
     * Stays null when the organization picker toggle is off, which makes
     * setOrganizationPickerVisible a no-op.
     */
    private var organizationPickerView: View? = null
    private var connectionProgressView: ImageView? = null
    private var titleView: TextView? = null
    private var statusContainer: View? = null

    /**
     * Nullable because AnimatedVectorDrawableCompat.create returns null when the drawable cannot
     * be inflated; setStatus only starts and stops it through safe calls.
     */
    private val connectionProgressDrawable: AnimatedVectorDrawableCompat?
    private val statusBrick: BrickSlotBinder
    private val searchBrick: BrickSlotBinder
    private val organizationPickerBrick: BrickSlotBinder
    private val searchButton: ImageView
    private val dividerView: View
    private val toolbar: Toolbar
    private val folderTabsView: FrameLayout

    /**
     * The order of steps matters: searchButton and the brick slots must be assigned before the
     * toggle branches below place them into the toolbar.
     */
    init {
        connectionProgressDrawable =
            AnimatedVectorDrawableCompat.create(activity, R.drawable.msg_ic_connection_progress_chat_list)
        val container = this as? ViewContainer

        val statusSlotView = BrickSlotView(ContextFactory.createContext(ctx, 0))
        container?.addChild(statusSlotView)
        statusBrick = BrickSlotBinder(statusSlotView)

        val searchSlotView = BrickSlotView(ContextFactory.createContext(ctx, 0))
        container?.addChild(searchSlotView)
        searchBrick = BrickSlotBinder(searchSlotView)

        val organizationPickerSlotView = BrickSlotView(ContextFactory.createContext(ctx, 0))
        container?.addChild(organizationPickerSlotView)
        organizationPickerBrick = BrickSlotBinder(organizationPickerSlotView)

        val searchButtonView = ImageView(ContextFactory.createContext(ctx, 0))
        container?.addChild(searchButtonView)
        searchButtonView.id = R.id.chat_list_toolbar_search
        DrawableUtils.setImageRes(searchButtonView, com.yx360.design.appcompat.resources.R.drawable.search_outline_md)
        searchButtonView.imageTintList =
            ColorStateList.valueOf(ThemeUtils.resolveInt(activity, R.attr.messagingCommonIconsPrimaryColor))
        searchButtonView.setPadding(
            DensityUtils.intDpToPx(16),
            DensityUtils.intDpToPx(16),
            DensityUtils.intDpToPx(12),
            DensityUtils.intDpToPx(16)
        )
        ViewDescriptions.setDescription(searchButtonView, R.string.content_desc_toolbar_search_button)
        searchButton = searchButtonView

        val divider = View(ContextFactory.createContext(ctx, 0))
        container?.addChild(divider)
        ViewUtils.setBackgroundColorAttr(divider, R.attr.messagingCommonDividerColor)
        dividerView = divider

        val toolbarLayout = AnkoToolbar(ContextFactory.createContext(ctx, R.style.MessagingToolbar), 0, 0)
        container?.addChild(toolbarLayout)
        toolbarLayout.title = ""
        toolbarLayout.logo = null
        toolbarLayout.setBackgroundColor(R.color.avatar_5_top)
        toolbarLayout.logo = DrawableResources.getDrawable(toolbarLayout.context, R.drawable.msg_logo_short)
        toolbarLayout.setContentInsetsRelative(DensityUtils.intDpToPx(16), toolbarLayout.contentInsetEnd)
        ViewUtils.setBackgroundResource(toolbarLayout, R.drawable.msg_bg_toolbar)

        // When enabled, the picker is added to the toolbar before the status brick and the status
        // layout.
        if (organizationPickerFeatureToggle.get().isEnabled()) {
            val pickerView = organizationPickerBrick.getView()
            toolbarLayout.addChild(pickerView)
            pickerView.layoutParams = (toolbarLayout.createLayoutParams(-2, -2) as Toolbar.LayoutParams).apply {
                this.width = -2
                this.height = -2
                // START | CENTER_VERTICAL
                this.gravity = 8388627
                this.marginStart = DensityUtils.intDpToPx(16)
            }
            organizationPickerView = pickerView
        }
        // The search button joins the toolbar only under the custom statuses toggle; the same
        // toggle makes createView add the divider instead of the search row.
        if (customStatusesFeatureToggle.get().isEnabled()) {
            toolbarLayout.applyInit(searchButton) { configureSearchButton(toolbarLayout, it) }
        }
        // The status brick sits at the end of the toolbar and gets its own start margin so it
        // stays apart from the views before it.
        if (statusesFeatureToggle.get().isEnabled()) {
            val view = statusBrick.getView()
            toolbarLayout.addChild(view)
            view.layoutParams = (toolbarLayout.createLayoutParams(-2, -2) as Toolbar.LayoutParams).apply {
                this.width = -2
                this.height = -2
                // END | CENTER_VERTICAL
                this.gravity = 8388629
                this.marginStart = DensityUtils.intDpToPx(16)
                // The end margin is set only when the search button is not in the toolbar.
                if (!customStatusesFeatureToggle.get().isEnabled()) {
                    this.marginEnd = DensityUtils.intDpToPx(16)
                }
            }
            statusView = view
        }
        if (organizationPickerView == null && organizationPickerFeatureToggle.get().isEnabled()) {
            val pickerView = organizationPickerBrick.getView()
            toolbarLayout.addChild(pickerView)
            pickerView.layoutParams = (toolbarLayout.createLayoutParams(-2, -2) as Toolbar.LayoutParams).apply {
                this.width = -2
                this.height = -2
                this.gravity = 8388627
                this.marginStart = DensityUtils.intDpToPx(16)
            }
            organizationPickerView = pickerView
        }

        // Holds the connection progress icon and the title side by side; setStatus shows or hides
        // this whole group.
        val statusLayout = AnkoLinearLayout(ContextFactory.createContext(toolbarLayout.ctx, 0), 0, 0)
        toolbarLayout.addChild(statusLayout)
        statusLayout.orientation = 0
        statusLayout.layoutParams = (toolbarLayout.createLayoutParams(-2, -2) as Toolbar.LayoutParams).apply {
            this.width = -2
            this.height = -2
            this.gravity = 17
            this.marginEnd = DensityUtils.intDpToPx(16)
            this.marginStart = DensityUtils.intDpToPx(16)
        }

        val progressView = ImageView(ContextFactory.createContext(statusLayout.ctx, 0))
        statusLayout.addChild(progressView)
        // Set here once, but setStatus clears and reassigns it whenever the loading state changes.
        progressView.setImageDrawable(connectionProgressDrawable)
        progressView.layoutParams = (statusLayout.createLayoutParams(-2, -2) as LinearLayout.LayoutParams).apply {
            this.width = -2
            this.height = -2
            this.marginEnd = DensityUtils.intDpToPx(6)
            this.gravity = 8388627
        }
        connectionProgressView = progressView

        // Empty until the first setStatus call, so the status group starts out with no text.
        val title = TextView(ContextFactory.createContext(statusLayout.ctx, 0))
        statusLayout.addChild(title)
        title.id = R.id.chat_list_toolbar_title
        title.text = ""
        ViewUtils.setFont(title, com.yandex.android.uikit.fonts.ya_medium.R.font.ys_text_medium)
        title.textSize = 16.0f
        ViewUtils.setTextColorAttr(title, R.attr.messagingCommonTextPrimaryColor)
        title.layoutParams = (statusLayout.createLayoutParams(-2, -2) as LinearLayout.LayoutParams).apply {
            this.width = -2
            this.height = -2
            this.gravity = 8388629
        }
        titleView = title

        statusLayout.importantForAccessibility = 2
        statusContainer = statusLayout
        toolbar = toolbarLayout

        // An empty frame at first; initComposeView later adds the ComposeView that shows the
        // folder tabs.
        val folderTabs = AnkoFrameLayout(ContextFactory.createContext(ctx, 0), 0, 0)
        container?.addChild(folderTabs)
        folderTabsView = folderTabs
    }

    /**
     * Gives the toolbar a fixed height of 56 dp inside the column; this runs only when createView
     * includes the toolbar.
     */
    private fun configureToolbar(toolbar: Toolbar) {
        toolbar.setLayoutParams(LinearLayout.LayoutParams(-2, -2, 0.0f).apply {
            this.gravity = -1
            this.width = -1
            this.height = DensityUtils.intDpToPx(56)
        })
    }

    /**
     * Lets the folder tabs frame fill the column width, with its height set by the tab content.
     */
    private fun configureFolderTabs(folderTabs: FrameLayout) {
        folderTabs.setLayoutParams(LinearLayout.LayoutParams(-2, -2, 0.0f).apply {
            this.gravity = -1
            this.width = -1
            this.height = -2
        })
    }

    /**
     * The search row fills the column width at a fixed height of 44 dp.
     */
    private fun configureSearchView(rowLayout: AnkoLinearLayout, searchView: View) {
        searchView.setId(R.id.chat_list_toolbar_search)
        searchView.setLayoutParams((rowLayout.createLayoutParams(-2, -2) as LinearLayout.LayoutParams).apply {
            this.width = -1
            this.height = DensityUtils.intDpToPx(44)
        })
    }

    /**
     * A rule 1 dp high across the full width, used only when the search button sits in the
     * toolbar.
     */
    private fun configureDivider(rowLayout: AnkoLinearLayout, divider: View) {
        divider.setLayoutParams((rowLayout.createLayoutParams(-2, -2) as LinearLayout.LayoutParams).apply {
            this.width = -1
            this.height = DensityUtils.intDpToPx(1)
        })
    }

    /**
     * Gives the toolbar search button a ripple background and places it at the toolbar's end.
     */
    private fun configureSearchButton(toolbarLayout: AnkoToolbar, searchBtn: ImageView) {
        ViewUtils.setBackgroundResource(searchBtn, R.drawable.msg_toolbar_button_ripple)
        searchBtn.setLayoutParams((toolbarLayout.createLayoutParams(-2, -2) as Toolbar.LayoutParams).apply {
            this.width = -2
            this.height = -2
            this.gravity = 8388629
        })
    }

    /**
     * The composition strategy is set again on every call, just before the new content replaces
     * the old.
     */
    fun setFolderTabsContent(content: @Composable () -> Unit) {
        composeView?.setViewCompositionStrategy(ViewCompositionStrategy.d_2.b)
        composeView?.setContent { content() }
    }

    fun setOrganizationPickerVisible(visible: Boolean) {
        // Hides the picker when visible is false; without the toggle there is no picker view and
        // the call has no effect.
        organizationPickerView?.setVisibility(if (visible) View.VISIBLE else 8)
    }

    /**
     * Must run before setFolderTabsContent. A second call adds another ComposeView to the frame,
     * and only the newest one is kept in composeView.
     */
    fun initComposeView(context: Context) {
        val view = ComposeView(context)
        composeView = view
        folderTabsView.addView(view, ViewGroup.LayoutParams(-1, -2))
    }

    /**
     * The loading flag drives the progress icon and the text drives the whole group. For example,
     * setStatus("Connecting", true) shows the group, attaches the drawable and starts its
     * animation, while setStatus("Connecting", false) detaches and stops it and leaves the text
     * visible.
     */
    fun setStatus(status: String, loading: Boolean) {
        connectionProgressView?.visibility = if (loading) View.VISIBLE else 8
        if (loading) {
            // The drawable is attached again before start() because the non-loading branch set the
            // image to null.
            connectionProgressView?.setImageDrawable(connectionProgressDrawable)
            connectionProgressDrawable?.start()
        } else {
            connectionProgressView?.setImageDrawable(null)
            connectionProgressDrawable?.stop()
        }
        titleView?.text = status
        // An empty status hides the whole group, so setStatus("", true) starts the animation but
        // nothing is shown.
        statusContainer?.visibility = if (status.length > 0) View.VISIBLE else 8
    }

    /**
     * Moves an existing status brick to the same gravity the picker uses and resets its size and
     * start margin; its end margin stays as it was set during construction.
     */
    fun updateStatusLayout() {
        if (statusView?.layoutParams is Toolbar.LayoutParams) {
            statusView?.let { view ->
                val params = view.layoutParams as Toolbar.LayoutParams
                params.gravity = 8388627
                params.width = -2
                params.height = -2
                params.marginStart = DensityUtils.intDpToPx(16)
                // The params are assigned back so the view lays itself out again with the changed
                // values.
                view.layoutParams = params
            }
        }
    }

    /**
     * These getters return the views built in the constructor; which of them are in the hierarchy
     * depends on the toggles.
     */
    fun getOrganizationPickerBrick(): BrickSlotBinder {
        return this.organizationPickerBrick
    }

    fun getStatusBrick(): BrickSlotBinder {
        return this.statusBrick
    }

    fun getSearchButton(): ImageView {
        return this.searchButton
    }

    fun getSearchBrick(): BrickSlotBinder {
        return this.searchBrick
    }

    fun getToolbar(): Toolbar {
        return this.toolbar
    }

    /**
     * Builds the column: the toolbar (unless teleMessenger is on), then the folder tabs, then
     * either the search brick row or the divider.
     */
    override fun BrickHost.createView(): ViewGroup {
        val layout = AnkoLinearLayout(ContextFactory.createContext(ctx, 0), 0, 0)
        (this as? ViewContainer)?.addChild(layout)
        layout.orientation = 1
        layout.setLayoutParams(LinearLayout.LayoutParams(-2, -2, 0.0f).apply {
            this.width = -1
            this.height = -2
            this.gravity = 8388629
        })
        // With the teleMessenger toggle on, the toolbar is left out of the column, yet getToolbar
        // still returns the toolbar built in the constructor.
        if (!teleMessengerFeatureToggle.get().isEnabled()) {
            layout.applyInit(toolbar) { configureToolbar(it) }
        }
        layout.applyInit(folderTabsView) { configureFolderTabs(it) }
        // Without custom statuses, the search brick row ends the column and no divider is added;
        // with them, the divider takes its place.
        if (!customStatusesFeatureToggle.get().isEnabled()) {
            layout.applyInit(searchBrick.getView()) { configureSearchView(layout, it) }
            return layout
        }
        layout.applyInit(dividerView) { configureDivider(layout, it) }
        return layout
    }
}
