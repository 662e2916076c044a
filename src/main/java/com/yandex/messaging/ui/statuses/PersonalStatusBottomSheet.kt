/*
 * Shows the personal status chooser in a bottom sheet and acts on what the user picks there. The
 * statuses component is built with this sheet as its listener, so the adapter, view and presenter
 * it provides call back into these methods. Each callback either closes the sheet, pushes a new
 * page into it, opens the status editor, or enqueues a status change through ChatActions and then
 * dismisses the sheet.
 */
package com.yandex.messaging.ui.statuses

import analytics.NavigationSource
import android.app.Activity
import android.widget.Toast
import com.yandex.messaging.R
import com.yandex.messaging.internal.actions.ChatActions
import com.yandex.messaging.internal.authorized.connection.ConnectionStatus
import com.yandex.messaging.internal.authorized.connection.ConnectionTimings
import experiments.ExperimentConfig
import navigation.MessengerRouter
import sheets.BaseBottomSheetBrick
import app.statuses.ChangeStatusData
import kotlin.time.Duration
import javax.inject.Inject

class PersonalStatusBottomSheet @Inject constructor(
    private val activity: Activity,
    personalStatusComponentBuilder: StatusesComponent.StatusesComponentBuilder,
    private val actions: ChatActions,
    private val connectionStatusHolder: ConnectionTimings,
    experimentConfig: ExperimentConfig,
    private val router: MessengerRouter
) : BaseBottomSheetBrick(activity, experimentConfig), StatusesListener {
    /**
     * The component is built with this sheet as its StatusesListener. It has to be created before
     * the init block, because init reads the adapter from it.
     */
    private val statusComponent = personalStatusComponentBuilder.statusesListener(this).build()

    init {
        getBottomSheetController().setContent(statusComponent.provideStatusesAdapter().get())
    }

    override fun onClearStatuses() {
        getBottomSheetController().close()
    }

    override fun onHideStatuses() {
        // Passing null means the pushed page gets no arguments, unlike the presenter page pushed
        // for non-default statuses.
        getBottomSheetController().pushContent(statusComponent.provideStatusesView().get(), null)
    }

    override fun onAddStatus(status: UserStatusViewData.Custom?) {
        dismiss()
        router.openStatuses(
            EditStatusArguments(NavigationSource.StatusDialog, status)
        )
    }

    override fun onUpdateStatuses(status: UserStatusViewData) {
        // A Default status is sent at once, with a zero duration and null for the last two fields,
        // and no further page is shown. The trailing lambda is the failure callback, which shows
        // the server-error toast.
        if (status is UserStatusViewData.Default) {
            actions.enqueueStatusUpdate(
                ChangeStatusData(status.availability, Duration.ZERO, null, null),
            ) {
                showServerErrorToast()
            }
            dismiss()
            return
        }

        // Any other status opens the presenter page, with the chosen status serialized into a
        // Bundle as its arguments.
        getBottomSheetController().pushContent(statusComponent.provideStatusesPresenter().get(), status.toBundle())
    }

    override fun changeStatus(
        changeStatusData: ChangeStatusData,
        onFail: () -> Unit
    ) {
        // While the connection is still connecting or in an error state, the change is not
        // enqueued. The user gets a toast and the sheet closes, and onFail is not invoked.
        if (connectionStatusHolder.status == ConnectionStatus.ConnectingStatus
            || connectionStatusHolder.status == ConnectionStatus.ErrorConnectionState
        ) {
            Toast.makeText(
                activity,
                activity.resources.getString(R.string.set_status_error_toast),
                Toast.LENGTH_SHORT
            ).show()
            dismiss()
            return
        }

        // The sheet is dismissed right after enqueueing. The caller's onFail is handed to
        // ChatActions unchanged.
        actions.enqueueStatusUpdate(changeStatusData, onFail)
        dismiss()
    }

    private fun showServerErrorToast() {
        Toast.makeText(activity, R.string.set_status_server_error_toast, Toast.LENGTH_SHORT).show()
    }
}
