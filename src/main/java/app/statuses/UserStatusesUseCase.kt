/*
 * Builds the list of selectable statuses by putting four fixed availability presets ahead of the
 * custom presets from the current authorized component's network API. The two sources are
 * combined, so nothing is emitted until the network flow has produced its first array. Each later
 * array gives a new combined list. Custom presets arrive as arrays and are turned into view data
 * by a hand-written flow wrapper.
 */
package app.statuses

import app.chat.admins.FlowProvider
import app.history.FlowHelpers
import com.yandex.messaging.domain.statuses.StatusAvailability
import com.yandex.messaging.domain.statuses.UserStatusPreset
import com.yandex.messaging.internal.authorized.UserScopeBridge
import com.yandex.messaging.ui.statuses.UserStatusViewData
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.transformLatest

class UserStatusesUseCase @Inject constructor(
    private val userScopeBridge: UserScopeBridge
) : FlowProvider<Unit, List<UserStatusViewData>> {

    override fun observe(params: Unit): Flow<List<UserStatusViewData>> {
        // Defaults come first: with two custom presets the result has six entries, the four
        // defaults followed by the two presets in array order.
        return combine(defaultStatusesFlow(), userStatusesFlow()) { default, custom ->
            default + custom
        }
    }

    private fun userStatusesFlow(): Flow<List<UserStatusViewData>> {
        // When a new authorized component appears, collection of the previous component's statuses
        // flow is cancelled and the new one is followed.
        return FlowHelpers.authorizedComponents(userScopeBridge)
            .transformLatest { authorizedComponent ->
                emitAll(StatusMappingFlow(authorizedComponent.networkApi.statusesFlow))
            }
    }

    private fun defaultStatusesFlow(): Flow<List<UserStatusViewData>> {
        return flow {
            emit(
                mutableListOf(
                    UserStatusViewData.create(
                        availability = StatusAvailability.Default
                    ),
                    UserStatusViewData.create(
                        availability = StatusAvailability.Away
                    ),
                    UserStatusViewData.create(
                        availability = StatusAvailability.Busy
                    ),
                    UserStatusViewData.create(
                        availability = StatusAvailability.Dnd
                    ),
                )
            )
        }
    }

    // Maps every emitted array of presets to a list of view data
    private class StatusMappingFlow(
        private val upstream: Flow<Array<UserStatusPreset>>
    ) : Flow<List<UserStatusViewData>> {

        /**
         * The upstream is collected directly in the caller's coroutine, with a collector that maps
         * each array before passing it down.
         */
        override suspend fun collect(collector: FlowCollector<List<UserStatusViewData>>) {
            return upstream.collect(StatusMappingCollector(collector))
        }

        private class StatusMappingCollector(
            private val downstream: FlowCollector<List<UserStatusViewData>>
        ) : FlowCollector<Array<UserStatusPreset>> {

            /**
             * Each preset's availability, custom status and mute flag are copied into one view
             * data item, keeping array order.
             */
            override suspend fun emit(value: Array<UserStatusPreset>) {
                return downstream.emit(
                    value.map { preset ->
                        UserStatusViewData.create(
                            availability = preset.availability,
                            customStatus = preset.customStatus,
                            muteNotifications = preset.muteNotifications
                        )
                    }
                )
            }
        }
    }
}
