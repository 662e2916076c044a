/*
 * Produces a do-not-disturb warning for a chat. It resolves the chat's addressee, then watches
 * that user's status and display name together, and emits view data only while the addressee mutes
 * notifications. The current user's guid is awaited before the addressee is resolved, so a chat
 * addressed to oneself yields null. Null means no warning should be shown.
 */
package app.statuses

import android.app.Activity
import app.chat.admins.FlowProvider
import app.chat.admins.awaitUnit
import app.chat.flows.ChatRequestResolver
import app.config.parsing.LegacyFlagExperiment
import app.di.factories3.CachedUserValueUseCase
import app.di.factory2.DisplayNameFlowProvider
import com.yandex.messaging.ChatRequest
import com.yandex.messaging.domain.statuses.GetStatusByGuidUseCase
import com.yandex.messaging.ui.statuses.UserStatusViewData
import dagger.Lazy
import javax.inject.Inject
import kotlinx.coroutines.flow.*

class DndWarningSource @Inject constructor(
    private val activity: Activity,
    private val getStatusByGuidUseCase: GetStatusByGuidUseCase,
    private val getUserDisplayDataUseCase: DisplayNameFlowProvider,
    private val statusesFeatureToggle: Lazy<LegacyFlagExperiment>,
    private val getChatAddresseeGuidUseCase: ChatRequestResolver,
    private val getPersonalGuidUseCase: CachedUserValueUseCase
) : FlowProvider<ChatRequest, DndWarningSource.DndWarningViewData?> {

    data class DndWarningViewData(
        val displayName: CharSequence,
        val statusTitle: String,
        val statusIcon: Int
    )

    override fun observe(chatRequest: ChatRequest): Flow<DndWarningViewData?> {
        /**
         * The toggle is read once, when observe is called, so a later change to it does not affect
         * a flow that was already returned.
         */
        if (!statusesFeatureToggle.get().isEnabled()) {
            return flowOf(null)
        }

        return flow {
            val personalGuid = getPersonalGuidUseCase.awaitUnit()
            // No warning when the addressee is the current user
            val chatAddresseeGuid = getChatAddresseeGuidUseCase
                .process(chatRequest)
                .takeUnless { it == personalGuid }
            // Emits a single value. flatMapLatest then switches to the status stream for that
            // guid, or to a single null when there is no guid.
            emit(chatAddresseeGuid)
        }.flatMapLatest { chatAddresseeGuid ->
            chatAddresseeGuid?.let { chatAddresseeStatusFlow(it) } ?: flowOf(null)
        }.distinctUntilChanged()
    }

    private fun chatAddresseeStatusFlow(chatAddresseeGuid: String): Flow<DndWarningViewData?> {
        return getStatusByGuidUseCase.observeStatus(chatAddresseeGuid).combine(
            getUserDisplayDataUseCase.observeDisplayName(
                DisplayNameFlowProvider.Params(chatAddresseeGuid, 0)
            )
        ) { status, displayName ->
            if (!status.muteNotifications) {
                // Without muted notifications the addressee's availability does not matter, so no
                // warning is produced.
                return@combine null
            }

            // Maps the availability to a title and an icon; the title text is resolved through the
            // activity's resources.
            val statusViewData = UserStatusViewData.create(status.availability)
            DndWarningViewData(
                displayName = displayName.displayName,
                statusTitle = statusViewData.getTitle(activity.resources),
                statusIcon = statusViewData.iconRes
            )
        }.distinctUntilChanged()
    }
}
