/*
 * Shows the sticker packs in a three-column grid inside a bottom sheet. It also reports taps on
 * stickers and lets callers expand or collapse the sheet. f inflates the layout and builds the
 * loader, r wires the grid, adapter and sheet behaviour, m starts fetching the packs, and l closes
 * that fetch. Fetched JSON is parsed into a flat item list for the adapter, and a failed parse
 * shows the error text. The code depends on f running before m.
 */
package app.attachments.stickers

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.GridLayoutManager
import app.attachments2.StoriesConfig
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_COLLAPSED
import com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_EXPANDED
import com.squareup.moshi.Moshi
import com.yandex.attachments.common.R
import com.yandex.attachments.common.model.Item
import com.yandex.attachments.common.model.Packs
import com.yandex.bricks.i_2
import subscription.Subscription
import sticker.fetch.StickerPackLoader
import javax.inject.Inject

internal class StickersBottomSheet @Inject constructor(
    private val attachmentsHostSpec: StoriesConfig,
    private val moshi: Moshi,
    private val adapter: StickersAdapter
) : i_2<ViewHolder, ViewGroup>() {
    /**
     * Assigned in f; calling m before f throws UninitializedPropertyAccessException.
     */
    private lateinit var stickersLoader: StickerPackLoader
    /**
     * Kept so that l can close the running fetch; while it is still null, l skips the close.
     */
    private var stickersSubscription: Subscription? = null
    private val bottomSheetBehavior: BottomSheetBehavior<View> = BottomSheetBehavior()

    val selectedEvent: LiveData<Item> get() = adapter.selectedEvent

    init {
        bottomSheetBehavior.P0(true)
    }

    override fun l() {
        super.l()
        stickersSubscription?.close()
    }

    override fun m() {
        super.m()

        stickersSubscription = stickersLoader.fetchPack { json ->
            try {
                // Flattens the items of every pack into one list in pack order; for example, packs
                // of 2 and 3 items give 5 cells. A null parse result fails at !! and lands in the
                // catch, as malformed JSON does.
                val stickers = moshi.adapter(Packs::class.java).fromJson(json)!!.packs.map { it.items }.flatten()
                adapter.setItems(stickers)
                // The error text is hidden only after a successful parse.
                h().error.visibility = View.GONE

            } catch (e: Throwable) {
                showError()
            }
        }

    }

    fun isExpanded(): Boolean {
        return bottomSheetBehavior.v0() == STATE_EXPANDED
    }

    fun expand() {
        bottomSheetBehavior.Z0(STATE_EXPANDED)
    }

    fun collapse() {
        bottomSheetBehavior.Z0(STATE_COLLAPSED)
    }

    /**
     * Returns true only when it actually collapsed the sheet, so the caller can tell whether
     * anything changed.
     */
    fun collapseIfExpanded(): Boolean {
        if(bottomSheetBehavior.v0() == STATE_EXPANDED) {
            collapse()
            return true
        }

        return false
    }

    override fun f(layoutInflater: LayoutInflater, container: ViewGroup): ViewHolder {
        layoutInflater.inflate(R.layout.attach_default_stickers_layout, container)
        // The loader is built here because it needs the context from the inflater.
        stickersLoader = StickerPackLoader(attachmentsHostSpec.stickerPacksUrl(), layoutInflater.context)

        // inflate with a container attaches the layout to it, so the views are found through the
        // container.
        return ViewHolder(
            container.findViewById(R.id.id_stickers_grid),
            container.findViewById(R.id.id_stickers_container),
            container.findViewById(R.id.id_error),
            container.findViewById(R.id.id_back_stub),

        )
    }

    override fun r() {
        super.r()
        with(h()) {
            grid.layoutManager = GridLayoutManager(grid.context, 3)
            (stickersContainer.layoutParams as CoordinatorLayout.LayoutParams).behavior = bottomSheetBehavior
            grid.isNestedScrollingEnabled = true
            // Tapping the stub collapses the sheet only when it is expanded.
            backStub.setOnClickListener { collapseIfExpanded() }
            grid.adapter = adapter
        }
    }


    private fun showError() {
        h().error.visibility = View.VISIBLE
    }
}
