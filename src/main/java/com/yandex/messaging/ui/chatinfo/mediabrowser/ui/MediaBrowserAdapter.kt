/*
 * Supplies the pages of a tabbed media browser. Each adapter position maps to a MediaBrowserTab.
 * Binding a page fetches that tab's brick from its injected Provider and inserts the brick into
 * the page's BrickSlotView. Every page uses the same kind of holder: a full-size frame built in
 * code around one slot view, which the holder then finds again by id.
 */
package com.yandex.messaging.ui.chatinfo.mediabrowser.ui

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.FrameLayout

import androidx.recyclerview.widget.RecyclerView

import com.yandex.bricks.Brick
import com.yandex.bricks.BrickSlotBinder
import com.yandex.bricks.BrickSlotView
import com.yandex.messaging.isolated.DslFrameLayout
import com.yandex.messaging.R

import app.view.BrickHost2 as ContextHolder
import app.view.ViewContainer
import app.view.ContextFactory.wrap as wrapContext

import lansafen.LansaFenBrick
import mediabrowser.PhotosBrowserFragment
import app.links.browser.LinksBrowserScreen

import javax.inject.Inject
import javax.inject.Provider

internal class MediaBrowserAdapter @Inject constructor(
    private val activity: Activity,
    private val photosBrick: Provider<PhotosBrowserFragment>,
    private val filesBrick: Provider<LansaFenBrick>,
    private val linksBrick: Provider<LinksBrowserScreen>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The page count comes from the tab enumeration, so fromPosition only receives positions from
     * 0 to tabCount() minus one.
     */
    override fun getItemCount() = MediaBrowserTab.tabCount()

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val brickSlotView = (holder as MediaBrowserAdapter.TabViewHolder).slotView
        val tab = MediaBrowserTab.fromPosition(position)
        // This when is used as an expression, so it must cover every tab, and adding a tab needs a
        // provider branch here before the code compiles.
        val provider = when (tab) {
            MediaBrowserTab.Photos -> photosBrick
            MediaBrowserTab.Files -> filesBrick
            MediaBrowserTab.Links -> linksBrick
        }
        // A brick is requested from the provider on every bind, including rebinds of a recycled
        // holder, and is cast to Brick before it is inserted.
        brickSlotView.insert(provider.get() as Brick)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // viewType is ignored because every page uses the same holder, and the tab-specific
        // content is attached only in onBindViewHolder.
        return MediaBrowserAdapter.TabViewHolder(activity)
    }

    // Full-size frame that hosts the brick slot of a single tab.
    private class TabViewHolder(context: Context) : RecyclerView.ViewHolder(
        run {
            val contextHolder: ContextHolder = object : ContextHolder { override val ctx = context }
            /**
             * The frame is built from the activity context passed through wrapContext and becomes
             * the holder's itemView.
             */
            val frame = DslFrameLayout(wrapContext(contextHolder.ctx, 0), 0, 0)
            if (contextHolder is ViewContainer) {
                contextHolder.addChild(frame)
            }
            /**
             * Layout params are created as WRAP_CONTENT and then widened to MATCH_PARENT, so each
             * page fills the pager.
             */
            frame.layoutParams = (frame.createLayoutParams(WRAP_CONTENT, WRAP_CONTENT) as FrameLayout.LayoutParams).apply {
                width = MATCH_PARENT
                height = MATCH_PARENT
            }
            /**
             * The slot gets this id so that slotView below can find it again with requireViewById.
             */
            val slotId = R.id.messenger_media_browser_tab_slot
            val createSlotView: (Context, Int, Int) -> BrickSlotView = { ctx, _, _ -> BrickSlotView(ctx) }
            val slot: View = createSlotView(wrapContext(frame.ctx, 0), 0, 0)
            if (slotId != View.NO_ID) {
                slot.id = slotId
            }
            frame.addChild(slot)
            /**
             * The binder wraps the slot, so its view can receive the same full-size layout params
             * as the frame.
             */
            val slotBinder = BrickSlotBinder(slot as BrickSlotView)
            with(frame) { slotBinder.getView().applyInit {
                layoutParams = (frame.createLayoutParams(WRAP_CONTENT, WRAP_CONTENT) as FrameLayout.LayoutParams).apply {
                    width = MATCH_PARENT
                    height = MATCH_PARENT
                }
            } }
            frame
        }
    ) {
        // Looked up once per holder, and the lookup succeeds because the constructor gave the slot
        // this id.
        val slotView: BrickSlotView = itemView.requireViewById(R.id.messenger_media_browser_tab_slot)
    }
}
