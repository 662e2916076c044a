/*
 * Binds a roundabout bouncer state to an account-list screen. Each bind reports the shown account
 * ids, child ids and badge groupings. It then moves the shared innerSlab into either the
 * bottom-sheet host or the fullscreen host, chosen by the account list show mode, refreshes the
 * items presenter and hands the state to innerSlab. The root view wraps slabView, and slabView's
 * slab is swapped to whichever host is active. Attaching sets dark system bars; detaching restores
 * the system bar theme and reports an empty account list.
 */
package com.yandex.passport.internal.ui.bouncer.roundabout

import android.content.Context
import android.view.View
import android.view.ViewGroup
import app.host.views.BaseLayout
import app.host.views.HasContext
import app.host.views.HasRootView
import app.views.ContextThemes
import app.views.ViewAttacher
import app.views.ViewStyler
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.evraro.slab.SlotView
import com.evraro.slab.BindableSlab
import com.evraro.slab.SlabContainer
import com.evraro.slab.createSlab
import com.evraro.slab.toSlabView
import com.evraro.visum.layouts.b_2
import com.yandex.passport.api.AccountListShowMode
import com.yandex.passport.common.util.SystemBarsUtils
import com.yandex.passport.internal.properties.VisualProperties
import com.yandex.passport.internal.report.reporters.BadgesReporter
import com.yandex.passport.internal.report.reporters.BouncerEventReporter
import com.yandex.passport.internal.ui.bouncer.BouncerActivity
import com.yandex.passport.internal.ui.bouncer.BouncerWishProcessor
import com.yandex.passport.internal.ui.bouncer.model.BouncerEvent
import com.yandex.passport.internal.ui.bouncer.model.BouncerItems
import com.yandex.passport.internal.ui.bouncer.model.BouncerState4
import display.DisplayHolder
import javax.inject.Inject
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import timeunits.DurationConverter
import timeunits.TimeUnits

internal class RoundaboutSlab @Inject constructor(
    private val activity: BouncerActivity,
    private val innerSlab: ChatRefresher,
    private val fullscreenUi: ChatOpenAction,
    private val bottomsheetUi: RoundaboutBottomSheet,
    private val accountProcessing: RoundaboutItemsPresenter,
    private val wishSource: BouncerWishProcessor,
    private val reporter: BouncerEventReporter,
    private val badgesReporter: BadgesReporter
) : BindableSlab<HasRootView, BouncerState4.Roundabout>() {

    companion object {
        /**
         * 528 dp converted to pixels with the display density, read once when the companion
         * initializes; for example, density 2.0 gives 1056 and 2.625 gives 1386.
         */
        val SHEET_HEIGHT_PX: Int = (528 * DisplayHolder.displayMetrics.density).toInt()
    }

    /**
     * A single container whose slab showBottomSheet and showFullscreen replace; its root view is
     * the content placed in the layout below.
     */
    private val slabView = SlabContainer(SlotView(activity))

    override val ui: HasRootView = object : BaseLayout(activity) {
        override fun HasContext.createLayout(): View {
            val container = b_2(ContextThemes.wrap(ctx, 0), 0, 0)
            // Attaches the container only when the receiver is a ViewAttacher; otherwise the
            // container is just returned.
            if (this is ViewAttacher) {
                attach(container)
            }
            val slot = slabView.root
            // The factory ignores its arguments and returns the same slot view each time, so the
            // layout embeds slabView.root rather than building a new view.
            val slotFactory: (Context, Int, Int) -> View = { _, _, _ -> slot }
            val content = slotFactory(ContextThemes.wrap(container.ctx, 0), 0, 0)
            container.h(content)
            // Keeps layout params already set on the slot and falls back to MATCH_PARENT in both
            // directions only when there are none.
            content.layoutParams = content.layoutParams
                ?: ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            return container
        }
    }

    override suspend fun performBind(wish: BouncerState4.Roundabout) {
        applyState(wish)
    }

    /**
     * Reporting runs first, then the host switch, and only after that are the presenter refreshed
     * and the state given to innerSlab.
     */
    suspend fun applyState(state: BouncerState4.Roundabout) {
        val properties = state.loginProperties.visualProperties.accountListProperties
        val accountIds = state.accounts.mapToAccountIds()
        // Child entries also appear in accountIds, because mapToAccountIds maps both entry kinds,
        // so each child id is reported in both lists.
        val childrenIds = state.accounts.filterIsInstance<BouncerItems.ChildEntry>().mapToAccountIds()
        // Badges group item uids by owner uid string, with "other" for items without an owner; for
        // example, two items owned by uid 5 end up under "5".
        reporter.reportAccountListShown(
            accountListProperties = properties,
            accounts = accountIds,
            children = childrenIds,
            badges = state.accounts.groupBy(
                keySelector = { it.ownerUid?.value?.toString() ?: "other" },
                valueTransform = { it.itemUid.value.toString() }
            )
        )
        reportBadgeCounts(state.accounts)
        // The host not shown receives an empty slab instead of innerSlab, so innerSlab sits in only
        // one host at a time.
        when (properties.showMode) {
            AccountListShowMode.BOTTOM_SHEET -> showBottomSheet(state.loginProperties.visualProperties)
            AccountListShowMode.FULLSCREEN -> showFullscreen()
        }
        accountProcessing.refresh(state)
        innerSlab.h(state)
    }

    /**
     * AccountEntry contributes its account's uid and ChildEntry its itemUid, both as strings.
     */
    private fun List<BouncerItems>.mapToAccountIds(): List<String> {
        return map { value ->
            when (value) {
                is BouncerItems.AccountEntry -> value.account.uid.value.toString()
                is BouncerItems.ChildEntry -> value.itemUid.value.toString()
            }
        }
    }

    private fun reportBadgeCounts(state: List<BouncerItems>) {
        // Only account entries are counted, mapped from uid string to badge ids; if two entries
        // share a uid, associate keeps the later one.
        val accountsBadges = state
            .filterIsInstance<BouncerItems.AccountEntry>()
            .filterIsInstance<BouncerItems.AccountEntry>()
            .associate {
                it.account.uid.value.toString() to it.badges.map { badge ->
                    badge.id
                }
            }
        badgesReporter.reportBadgesMap(accountsBadges)
    }

    /**
     * The fullscreen host gets an empty slab before innerSlab moves into the sheet, and only then
     * does slabView show the sheet host.
     */
    private suspend fun showBottomSheet(properties: VisualProperties) {
        fullscreenUi.slab.setSlab(activity.createSlab())
        bottomsheetUi.slab.setSlab(innerSlab)
        slabView.setSlab(bottomsheetUi.toSlabView())
        // The check waits until the sheet's root is attached, then cancels the flow when the
        // visual properties forbid a bottom sheet.
        ViewStyler.runWhenAttached(bottomsheetUi.root) {
            if (!properties.isBottomSheetAllowed) {
                wishSource.sendWish(BouncerEvent.Cancel)
            }
        }
        // Expands the sheet after a short delay; collapsing or hiding it cancels.
        CoroutineScope(coroutineContext).launch {
            delay(DurationConverter.toMillis(TimeUnits.of(0, 0, 0, 0, 100)))
            bottomsheetUi.bottomSheet.apply {
                state = BottomSheetBehavior.STATE_EXPANDED
                addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                    override fun onStateChanged(bottomSheet: View, newState: Int) {
                        // Only collapsed and hidden states cancel; dragging, settling and expanded
                        // are ignored.
                        if (newState == BottomSheetBehavior.STATE_COLLAPSED || newState == BottomSheetBehavior.STATE_HIDDEN) {
                            wishSource.sendWish(BouncerEvent.Cancel)
                        }
                    }

                    override fun onSlide(bottomSheet: View, slideOffset: Float) = Unit
                })
            }
        }
    }

    /**
     * Mirrors showBottomSheet without any delay, expansion or cancel callback.
     */
    private fun showFullscreen() {
        bottomsheetUi.slab.setSlab(activity.createSlab())
        fullscreenUi.slab.setSlab(innerSlab)
        slabView.setSlab(fullscreenUi.toSlabView())
    }

    /**
     * The system bar theme is restored before the base detach runs, and the empty-list report is
     * sent after it.
     */
    override fun onDetach() {
        SystemBarsUtils.updateSystemBarsTheme(activity)
        super.onDetach()
        reporter.reportEmptyAccountList()
    }

    override fun onAttach() {
        // Dark system bars are applied before the base attach runs.
        SystemBarsUtils.setDarkSystemBars(activity)
        super.onAttach()
    }
}
