/*
 * Shows a sticker panel: a grid of sticker rows above a horizontal strip of pack tabs, with the
 * two lists kept in step by a TabScrollSynchronizer. Data arrives after onCreate as a
 * StickerPacksCursor from the flow, whose packs feed the strip and whose rows feed the grid. The
 * same cursor maps positions between tabs and grid rows. Sticker taps are reported to the optional
 * StickerEventListener and recorded in shared preferences. A long press on a tab asks for
 * confirmation and then reports the pack's removal through that listener.
 */
package app.stickers.panel

import android.app.Activity
import android.app.AlertDialog
import android.content.SharedPreferences
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.yandex.alicekit.core.views.SpacingItemDecoration
import com.yandex.bricks.SingleViewBrick
import com.yandex.images.ImageManager
import com.yandex.messaging.R
import com.yandex.messaging.internal.storage.stickers.StickerPacksFlow
import com.yandex.messaging.internal.storage.stickers.StickerPacksCursor
import com.yandex.messaging.internal.view.stickers.AutoSpanGridLayoutManager
import com.yandex.messaging.internal.view.stickers.StickerPreviewer
import com.yandex.messaging.internal.view.stickers.StickersView
import com.yandex.messaging.stickers.LocalPacksHolder
import com.yandex.messaging.stickers.StickerEventListener
import dagger.Lazy
import javax.inject.Inject
import javax.inject.Named
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import app.tabs.TabScrollSynchronizer
import theme.ThemeColors
import app.chat.admins.observeUnit
import app.ui.util.DensityUtils

class StickerPanelBrick @Inject internal constructor(
    activity: Activity,
    imageManager: Lazy<ImageManager>,
    @Named("sdk_view_preferences") sharedPreferences: SharedPreferences,
    private val getStickersUseCase: StickerPacksFlow,
    stickerPreviewer: StickerPreviewer?,
    private val localStickerPacksHolder: LocalPacksHolder
) : SingleViewBrick() {
    /**
     * Tapping a sticker in the grid hands its pack and sticker ids to saveStickerSelection.
     */
    private val stickersAdapter = EmojiStickerAdapter(activity, imageManager).apply {
        setListener { packId, stickerId ->
            saveStickerSelection(sharedPreferences, packId, stickerId)
        }
    }
    /**
     * Assigned in init rather than inline because the span lookup set there reads it back.
     */
    private val stickersLayoutManager: AutoSpanGridLayoutManager
    private val stripAdapter = StickerPackAdapter(activity, imageManager.get()).apply {
        setListener(object : StickerClickListener {
            override fun onItemClick(position: Int) {
                // The controller is lateinit but is assigned in init before the view is attached,
                // so by the time a tab can be tapped it is set.
                tabbedListScrollController.setSelectedTab(position)
            }

            override fun onItemLongClick(packId: String) {
                val listener = stickerListener
                // Nothing happens without a listener, and the pack identified by isRecentId is
                // never offered for deletion.
                if (listener != null && !localStickerPacksHolder.isRecentId(packId)) {
                    val dialog = AlertDialog.Builder(activity, R.style.Messaging_AlertDialog)
                        .setMessage(R.string.delete_stickerpack_message)
                        .setPositiveButton(R.string.delete_confirm) { _, _ ->
                            listener.onStickerRemoved(packId)
                        }
                        .setNegativeButton(R.string.button_cancel) { dialog, _ ->
                            dialog.cancel()
                        }
                        .create()
                    // The dialog's buttons exist only after show(), so the positive button is
                    // recoloured with the destructive text colour after showing.
                    dialog.show()
                    dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(
                        ThemeColors.resolveColor(
                            activity,
                            R.attr.messagingCommonDestructiveTextColor
                        )
                    )
                }
            }
        })
    }
    private lateinit var tabbedListScrollController: TabScrollSynchronizer
    /**
     * Stays null until the first cursor arrives from the flow; both position mappers return -1
     * until then.
     */
    private var stickersCursor: StickerPacksCursor? = null
    private var stickerListener: StickerEventListener? = null

    init {
        // The grid is built with a sizing dimension taken from emoji_sticker_image_height.
        stickersLayoutManager = AutoSpanGridLayoutManager(
            activity, DensityUtils.getDimensionPixelSize(
                activity,
                R.dimen.emoji_sticker_image_height
            ), 1,
            false
        )
        stickersLayoutManager.setSpanSizeLookup(object : GridLayoutManager.SpanSizeLookup() {
            // Items of view type 0 take the whole row
            override fun getSpanSize(position: Int): Int {
                return if (stickersAdapter.getItemViewType(position) == 0) {
                    // spanCount is read on each lookup, so full-row items always match the
                    // layout's current column count.
                    stickersLayoutManager.spanCount
                } else 1
            }
        })
        val layoutInflater = LayoutInflater.from(activity)
        // The page is the brick's own view: SingleViewBrick.getView() returns it once attached below.
        val view = layoutInflater.inflate(R.layout.msg_v_emoji_panel_stickers_page, null)
        val stickersViewpager = view.requireViewById<StickersView>(R.id.stickers_viewpager)
        stickersViewpager.setAdapter(stickersAdapter)
        stickersViewpager.setLayoutManager(stickersLayoutManager)
        stickersViewpager.stickerPreviewer = stickerPreviewer
        // The panel padding is passed as the first and third spacing values of the strip's item
        // decoration, with zeros in the other two.
        val panelPadding = activity.resources.getDimensionPixelSize(R.dimen.emoji_panel_padding)
        val stickersStrip = view.requireViewById<RecyclerView>(R.id.stickers_strip)
        stickersStrip.addItemDecoration(
            SpacingItemDecoration(
                panelPadding,
                0,
                panelPadding,
                0
            )
        )
        stickersStrip.setAdapter(stripAdapter)
        stickersStrip.setLayoutManager(LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false))
        // Change animations are turned off on the strip so item updates redraw in place.
        if (stickersStrip.getItemAnimator() is SimpleItemAnimator) {
            (stickersStrip.getItemAnimator() as SimpleItemAnimator?)!!.setSupportsChangeAnimations(
                false
            )
        }
        // The controller drives both lists from each other's scrolling, converting positions
        // through the mapper below.
        tabbedListScrollController = TabScrollSynchronizer(
            stickersViewpager,
            stickersStrip,
            object : TabScrollSynchronizer.TabPositionMapper {
                override fun toAdapterPosition(tabPosition: Int): Int {
                    val cursor = stickersCursor
                    if (cursor == null) {
                        return -1
                    }
                    // Move the packs cursor to the tab, then read the row where that pack starts
                    // in the panel (its position-in-panel column, read by getRevision()).
                    cursor.getPacks().moveTo(tabPosition)
                    return cursor.getPacks().getRevision()
                }

                override fun toTabPosition(adapterPosition: Int): Int {
                    val cursor = stickersCursor
                    if (cursor == null) {
                        return -1
                    }
                    // Reverse mapping: positioning the rows cursor on an adapter row yields the
                    // index of the pack tab that owns it (its pack-position column, read by
                    // getRevision()).
                    cursor.getRows().moveTo(adapterPosition)
                    return cursor.getRows().getRevision()
                }
            })
        // The page becomes the brick's view only after both lists and the controller are wired.
        attach(view)
    }

    private fun saveStickerSelection(
        sharedPreferences: SharedPreferences,
        packId: String,
        stickerId: String
    ) {
        val listener = stickerListener
        // The listener is told first; with no listener the selection is only written to
        // preferences.
        listener?.onStickerAdded(packId, stickerId)
        // The value 1 is written under this key; apply() saves it asynchronously.
        sharedPreferences.edit().putInt(
            "emoji_sticker_current_position",
            1
        ).apply()
    }

    private fun applyStickers(stickersCursor: StickerPacksCursor) {
        // Stored before the adapters are updated, so the position mappers read the same cursor the
        // lists display.
        this.stickersCursor = stickersCursor
        stripAdapter.setPacks(stickersCursor.getPacks())
        stickersAdapter.setPacks(stickersCursor.getRows())
    }

    override fun onCreate() {
        super.onCreate()
        // Null emissions are dropped, and each new cursor replaces the previous data in both
        // adapters; collection runs in brickScope.
        val stickerPacksFlow = observeUnit(getStickersUseCase)
            .filterNotNull()
            .onEach { stickerPacksCursor: StickerPacksCursor -> applyStickers(stickerPacksCursor) }
        stickerPacksFlow.launchIn(brickScope)
    }

    fun setStickerListener(listener: StickerEventListener?) {
        // Passing null disables pack deletion and stops sticker notifications.
        stickerListener = listener
    }
}
