/*
 * A bottom-sheet brick that lists durations for a status the user has already picked and shows
 * that status in a title bar above the list. restoreState decodes the picked status from a Bundle
 * into the adapter, and updateTitle reads it back from there when the brick attaches. On attach,
 * durations are requested from the provider in brickScope and delivered into the adapter. On
 * detach, the list is emptied. The title's back arrow clears the choice through the listener, and
 * for custom statuses a pencil opens editing.
 */
package com.yandex.messaging.ui.statuses

import android.app.Activity
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.chat.ui.MuteDurationProvider
import com.yandex.bricks.Brick
import com.yandex.bricks.BrickSlotView
import com.yandex.messaging.R
import com.yandex.messaging.views.bottomsheet.BottomSheetContent
import app.config.parsing.SuperFlagExperiment
import app.activity.DialogTopView
import javax.inject.Inject
import usecases.requestUnitAndDeliver

class ChooseStatusDurationBrick @Inject constructor(
    private val activity: Activity,
    private val statusDurationAdapter: ChooseTimeAdapter,
    private val choosePersonalStatusDialogDelegate: StatusesListener,
    private val getStatusesDurationUseCase: MuteDurationProvider,
    private val dialogTitleBrick: DialogTopView,
    private val customStatusesFeatureToggle: SuperFlagExperiment,
) : Brick(), BottomSheetContent {

    /**
     * Inflated once at construction, so the init block can find the recycler view and
     * getContainerView returns this same view every time.
     */
    private val container = View.inflate(activity, R.layout.msg_b_choose_status_duration, null)

    override fun getContainerView(): View = container

    override fun asBrick() : Brick = this

    init {
        initRecyclerView()
    }

    private fun initRecyclerView() {
        // If the layout has no view with this id, the safe call skips setup and the list stays
        // unbound.
        container.findViewById<RecyclerView>(R.id.statuses_duration_brick_recycler_view)?.run {
            adapter = statusDurationAdapter
            layoutManager = LinearLayoutManager(activity)
        }
    }

    /**
     * A null Bundle fails at once with NullPointerException, because the title and items depend on
     * a chosen status; the decoded value is kept on the adapter, where updateTitle reads it on
     * attach.
     */
    override fun restoreState(params: Bundle?) {
        statusDurationAdapter.chosenStatus = UserStatusViewData.fromBundle(
            params ?: throw NullPointerException("status text must be received")
        )
    }

    private fun applyDurations(durations: List<UserStatusViewData>) {
        statusDurationAdapter.setItems(durations)
    }

    private fun updateTitle() {
        val status = statusDurationAdapter.chosenStatus
        // A missing slot fails with IllegalStateException, and a view of another type fails the
        // cast.
        val topSlot = container.findViewById(R.id.top_container) as BrickSlotView?
            ?: error("Brick slot does not exist.")
        dialogTitleBrick.attachBrick(topSlot)

        // With the flag on, the title comes from the status: titled ones resolve through
        // resources, custom ones join emoji and text with a space, e.g. ☕ and Coffee give "☕
        // Coffee". With the flag off, a fixed string is used for every status.
        val title = if (customStatusesFeatureToggle.enabled) {
            when (status) {
                is UserStatusViewData.TitledStatusViewData -> status.getTitle(activity.resources)
                is UserStatusViewData.CustomStatusData -> "${status.emoji} ${status.text}"
            }
        } else {
            activity.getString(R.string.status_until_title)
        }

        dialogTitleBrick.bindContent(
            leftIconId = R.drawable.msg_ic_arrow_start,
            rightIconId = R.drawable.msg_ic_pencil.takeIf { status is UserStatusViewData.CustomStatusData },
            title = title,
        )
        dialogTitleBrick.setLeftAction { onPersonalStatusClicked() }
        // The right action is wired only when the pencil is shown, and the status captured here is
        // passed on for editing.
        if (status is UserStatusViewData.CustomStatusData) {
            dialogTitleBrick.setRightAction { onEditCustomStatusClicked(status) }
        }
    }

    private fun onPersonalStatusClicked() {
        choosePersonalStatusDialogDelegate.onClearStatuses()
    }

    private fun onEditCustomStatusClicked(customStatus: UserStatusViewData.CustomStatusData) {
        choosePersonalStatusDialogDelegate.onAddStatus(customStatus)
    }

    override fun onAttach() {
        super.onAttach()
        updateTitle()
        getStatusesDurationUseCase.requestUnitAndDeliver(brickScope) { applyDurations(it) }
    }

    override fun onDetach() {
        super.onDetach()
        // Clearing the items means a later attach shows an empty list until the new durations are
        // delivered.
        statusDurationAdapter.setItems(emptyList())
    }
}
