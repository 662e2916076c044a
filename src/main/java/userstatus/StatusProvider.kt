/*
 * Exposes the current profile's presence as one shared StateFlow of PresenceStatus. Each profile
 * emitted by ProfileHolder is switched to with flatMapLatest, so only the newest profile's status
 * source is collected. An unauthorized profile yields a single null. Raw UserStatus values pass
 * through the StatusFlow wrapper, which converts each one with mapStatus, and stateIn shares the
 * result while anyone subscribes.
 */
package userstatus

import account.Uid
import accounts.PresenceStatus
import app.chat.requests.OnlineStatus
import app.factories.ScopeProvider
import app.statuses.DisplayUserStatus
import com.yandex.messaging.domain.statuses.StatusAvailability
import com.yandex.messaging.domain.statuses.UserStatus
import com.yandex.messaging.profile.ProfileComponent
import com.yandex.messaging.profile.ProfileHolder
import com.yandex.messaging.ui.statuses.UserStatusViewData
import app.chat.admins.observeUnit
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.stateIn
import profile.account.api.NullFlowProvider

class StatusProvider @Inject internal constructor(
    scopes: ScopeProvider,
    profileHolder: ProfileHolder,
) : NullFlowProvider {
    /**
     * Upstream collection starts with the first subscriber and stops after the last one leaves.
     * Until a status arrives the value is null, meaning no known presence.
     */
    private val statusFlow: StateFlow<PresenceStatus?> =
        profileHolder.profileFlow()
            .flatMapLatest { it.statusFlowFor() }
            .stateIn(
                scope = scopes.createScope(true),
                started = SharingStarted.WhileSubscribed(),
                initialValue = null,
            )

    /**
     * The uid is ignored, so every uid gets the same flow for the current profile.
     */
    override fun flowFor(uid: Uid) = statusFlow

    private fun mapStatus(status: UserStatus?): PresenceStatus? {
        val displayStatus = status?.let { UserStatusViewData.fromUserStatus(it) }
        // The wrapped view data is paired with OnlineStatus(true, 0L) before userStatus is read
        // back from DisplayUserStatus.
        val userStatus = DisplayUserStatus(displayStatus, OnlineStatus(true, 0L)).userStatus
        // A null userStatus or availability makes the whole method return null.
        return userStatus?.availability?.let {
            when (it) {
                // Default availability counts as online, and Dnd is shown as Danger.
                StatusAvailability.Default -> PresenceStatus.Online.instance
                StatusAvailability.Away -> PresenceStatus.Away.instance
                StatusAvailability.Dnd -> PresenceStatus.Danger.instance
                StatusAvailability.Busy -> PresenceStatus.Busy.instance
            }
        }
    }

    private fun ProfileComponent.statusFlowFor(): Flow<PresenceStatus?> =
        if (this.getAuthorizationObservable().isAuthorized()) {
            // Each UserStatus emitted by the profile's status source is mapped through mapStatus
            // on its way downstream.
            StatusFlow(this.userStatusSource().observeUnit())
        } else {
            flowOf<PresenceStatus?>(null)
        }

    // Maps every status emitted by the source flow to a presence status.
    private inner class StatusFlow(
        private val flow: Flow<UserStatus?>,
    ) : Flow<PresenceStatus?> {
        override suspend fun collect(collector: FlowCollector<PresenceStatus?>) {
            flow.collect(StatusCollector(collector))
        }

        private inner class StatusCollector(
            private val collector: FlowCollector<PresenceStatus?>,
        ) : FlowCollector<UserStatus?> {
            override suspend fun emit(value: UserStatus?) {
                collector.emit(mapStatus(value))
            }
        }
    }
}
