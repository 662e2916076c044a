/*
 * Shows the user's current status in a view holder and opens the status picker sheet when the root
 * view is tapped. On attach, it combines the connection stream and the user status stream, so the
 * view is redrawn whenever either one emits, for as long as the brick's scope runs.
 */
package com.yandex.messaging.ui.statuses

import android.view.View
import app.bricks.BaseBrick
import com.yandex.messaging.domain.statuses.StatusAvailability
import com.yandex.messaging.internal.ConnectionStatusSource
import com.yandex.messaging.internal.authorized.connection.ConnectionStatus
import javax.inject.Inject
import javax.inject.Provider
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import app.statuses.ObserveUserStatusUseCase

internal class PersonalStatusBrick @Inject constructor(
    private val ui: PersonalStatusViewHolder,
    private val getCurrentPersonalStatusUseCase: ObserveUserStatusUseCase,
    private val connectionStatusUseCase: ConnectionStatusSource,
    private val choosePersonalStatusDialog: Provider<PersonalStatusBottomSheet>,
) : BaseBrick<PersonalStatusViewHolder>() {

    override fun getUiView(): PersonalStatusViewHolder = ui

    override fun onAttach() {
        super.onAttach()
        // A missing status falls back to Default availability with no custom status, and both
        // Connected and Connecting are reported to the view as connected.
        combine(
            connectionStatusUseCase.observeStatus(Unit),
            getCurrentPersonalStatusUseCase(Unit)
        ) { status, statusData ->
            ui.updateStatus(
                data = UserStatusViewData.create(
                    availability = statusData?.availability ?: StatusAvailability.Default,
                    customStatus = statusData?.customStatus,
                ),
                connected = status == ConnectionStatus.Connected || status == ConnectionStatus.Connecting
            )
        }.launchIn(brickScope)

        ui.root.setOnClickListener(this::onChooseStatusClick)
    }

    private fun onChooseStatusClick(view: View) {
        // Each tap takes a sheet from the provider and shows it.
        choosePersonalStatusDialog.get().show()
    }

    /**
     * The width is passed straight through as the title's maximum width.
     */
    fun selectDuration(width: Int) {
        ui.setTitleMaxWidth(width)
    }
}
