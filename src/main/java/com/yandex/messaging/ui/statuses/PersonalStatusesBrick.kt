/*
 * Builds the content of the status chooser: a top bar with a close action and a RecyclerView of
 * statuses. On attach it combines the status-list flow with the own-status flow, and on every
 * emission it rebuilds the adapter items and marks the current status as selected. The item list
 * is the statuses in their given order, plus an optional settings row after the last titled status
 * and an optional add button at the end, each behind a feature toggle. The shown-event report
 * fires once per attach, and detach clears the adapter and resets that flag.
 */
package com.yandex.messaging.ui.statuses

import android.app.Activity
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.yandex.bricks.Brick
import com.yandex.bricks.BrickSlotView
import com.yandex.messaging.R
import com.yandex.messaging.domain.statuses.StatusAvailability
import com.yandex.messaging.domain.statuses.UserStatus
import com.yandex.messaging.ui.statuses.adapter.PersonalStatusAdapter
import com.yandex.messaging.ui.statuses.adapter.PersonalStatusAdapter.AdapterItem
import com.yandex.messaging.ui.statuses.adapter.StatusDividerDecoration
import com.yandex.messaging.views.bottomsheet.BottomSheetContent
import dagger.Lazy
import app.activity.DialogTopView
import app.config.parsing.SuperFlagExperiment
import app.config.parsing.VeltevanStatusesExperiment
import flows.collectIn
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import app.preferences.UserDataSyncer
import app.statuses.ObserveUserStatusUseCase
import app.statuses.UserStatusReporter
import app.statuses.UserStatusesUseCase
import app.chat.admins.observeUnit
import javax.inject.Inject

class PersonalStatusesBrick @Inject constructor(
    private val activity: Activity,
    private val getPersonalStatusesUseCase: UserStatusesUseCase,
    private val getOwnStatusUseCase: ObserveUserStatusUseCase,
    private val choosePersonalStatusDialogDelegate: StatusesListener,
    private val personalStatusAdapter: PersonalStatusAdapter,
    private val userStatusReporter: UserStatusReporter,
    private val dialogTitleBrick: DialogTopView,
    private val customStatusesFeatureToggle: Lazy<SuperFlagExperiment>,
    private val veltevanStatusesFeatureToggle: Lazy<VeltevanStatusesExperiment>,
    private val preferencesInteractor: UserDataSyncer
) : Brick(), BottomSheetContent {
    /**
     * The layout is inflated during construction so that init can find the top slot and the
     * recycler in it. getContainerView returns this same view.
     */
    private val _container = View.inflate(activity, R.layout.msg_b_choose_status, null)
    /**
     * Keeps reportStatusesShown to one call per attach, even though applyStatuses runs on every
     * flow emission. onBrickDetach resets it.
     */
    private var statusesReported = false
    private var veltevanSettingsJob: Job? = null

    init {
        setupTopBar()
        setupRecyclerView()
    }

    private fun closeChooser() {
        choosePersonalStatusDialogDelegate.onClearStatuses()
    }

    private fun addVeltevanItem(list: MutableList<AdapterItem>) {
        // Veltevan settings go right after the last titled status
        val listIterator = list.listIterator(list.size)
        // Stays -1 when no titled status exists, in which case no Veltevan row is inserted.
        var index = -1
        while (listIterator.hasPrevious()) {
            val item = listIterator.previous()
            if (item is AdapterItem.Status && item.status is UserStatusViewData.TitledStatusViewData) {
                // The search walks backward from the end. For [Default A, Titled B, Custom C], the
                // first previous() returns C, which is not titled, and the second returns B.
                // nextIndex() is then B's own index, 1, so the row is inserted at 2, between B and
                // C.
                index = listIterator.nextIndex()
                break
            }
        }
        if (veltevanStatusesFeatureToggle.get().isEnabled() && index >= 0) {
            list.add(index + 1, AdapterItem.VeltevanSettings(true))
            // Resubscribed on every list rebuild within brickScope, replacing the previous
            // subscription; distinctUntilChanged only filters repeats within one subscription.
            veltevanSettingsJob?.cancel()
            // Each distinct value of autoStatusNotifications is pushed into the adapter's settings
            // row. The job lives in brickScope.
            veltevanSettingsJob = preferencesInteractor.observeSyncState().map { it.autoStatusNotifications }.distinctUntilChanged().onEach { autoStatusNotifications ->
                personalStatusAdapter.updateVeltevanSettings(autoStatusNotifications)
            }.launchIn(brickScope)
        }
    }

    private fun addCreateCustomStatusItem(list: MutableList<AdapterItem>) {
        // Only custom statuses count toward the limit: with 4 of them the add button is appended,
        // and with 5 or more it is not.
        val customStatusesCount = list.filter { it is AdapterItem.Status && it.status is UserStatusViewData.Custom }.size
        if (customStatusesFeatureToggle.get().isEnabled() && customStatusesCount < 5) {
            // Appended after the Veltevan row, so the add button is always the last item.
            list.add(AdapterItem.AddButton)
        }
    }

    private fun setupRecyclerView() {
        _container.findViewById<RecyclerView?>(R.id.statuses_recycler_view)?.run {
            adapter = personalStatusAdapter
            layoutManager = LinearLayoutManager(activity)

            // The divider decoration is added only when the custom-statuses toggle is on at setup
            // time.
            if (customStatusesFeatureToggle.get().isEnabled()) {
                val decoration = StatusDividerDecoration(
                    activity.resources.getDrawable(
                        R.drawable.msg_divider_status_chooser,
                        activity.theme
                    )
                )

                addItemDecoration(decoration)
            }
        }
    }

    private fun applyStatuses(statuses: List<UserStatusViewData>, ownStatus: UserStatus?) {
        // A null own status falls back to a Default-availability view, so the adapter always has a
        // selected status.
        val selectedStatus =
            ownStatus?.let(UserStatusViewData.Companion::fromUserStatus) ?: UserStatusViewData.create(
                StatusAvailability.Default
            )

        personalStatusAdapter.setSelectedStatus(selectedStatus)
        // Every status is wrapped as an AdapterItem.Status in its original order, giving a mutable
        // list that the two helpers then extend.
        val items = statuses.mapTo(ArrayList<AdapterItem>(), AdapterItem::Status)
        // Veltevan insertion must run before the add button is appended, otherwise the index
        // search could land past it.
        addVeltevanItem(items)
        addCreateCustomStatusItem(items)

        // The whole item list is replaced on every emission.
        personalStatusAdapter.setItems(items)

        if (!statusesReported) {
            userStatusReporter.reportStatusesShown(selectedStatus.availability)
            statusesReported = true
        }
    }

    private fun setupTopBar() {
        // If the layout has no top slot, construction fails with IllegalStateException.
        _container.findViewById<BrickSlotView?>(R.id.top_container)?.let {
            dialogTitleBrick.attachToSlot(it)
            dialogTitleBrick.configure(
                leftDrawable = R.drawable.msg_ic_16_close,
                centerText = activity.getString(R.string.status_title)
            )

            // The close icon hands closing to the listener's onClearStatuses.
            dialogTitleBrick.setLeftAction(this::closeChooser)
        } ?: throw IllegalStateException("Brick slot does not exist.")
    }

    override fun getContainerView(): View = _container

    override fun getBrick(): Brick = this

    override fun onBrickAttach() {
        super.onBrickAttach()
        // combine emits only after both use cases have produced a value, and then again whenever
        // either one changes. Collection stops with brickScope.
        combine(observeUnit(getPersonalStatusesUseCase), observeUnit(getOwnStatusUseCase)) { statuses, ownStatus ->
            statuses to ownStatus
        }.collectIn(brickScope) { (statuses, ownStatus) ->
            applyStatuses(statuses, ownStatus)
        }
    }

    override fun onBrickDetach() {
        super.onBrickDetach()
        // Clearing the selection and items means a later attach starts empty until the flows emit
        // again. The reset flag lets that attach report once more.
        personalStatusAdapter.setSelectedStatus(null)
        personalStatusAdapter.setItems(emptyList())
        statusesReported = false
    }
}
