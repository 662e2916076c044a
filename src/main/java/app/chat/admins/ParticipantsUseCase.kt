/*
 * Builds the list of badges shown next to a user, as a flow that updates when that user's chat
 * info or employee info changes. The current user's id is fetched once, and the user can be
 * excluded from badges. Otherwise the two info flows are combined, and each emission yields a
 * guest badge, an organisation name badge or a federation badge. Repeated equal lists are dropped.
 */
package app.chat.admins

import app.badges.Badge
import app.di.factories3.CachedUserValueUseCase
import app.experiments.ExperimentConfig
import app.factories.CoroutineDispatchers
import app.flags.isBadgesEnabled
import app.messaging.di.GetEmployeeInfoUseCase
import app.history.awaitFirst
import com.yandex.messaging.internal.GetChatInfoUseCase
import com.yandex.messaging.internal.authorized.UserComponentScheduler
import com.yandex.messaging.ChatIdMapper.fromUserId as toChatId
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf

class ParticipantsUseCase @Inject constructor(
    private val getPersonalGuidUseCase: CachedUserValueUseCase,
    coroutineDispatchers: CoroutineDispatchers,
    private val getEmployeeInfoUseCase: GetEmployeeInfoUseCase,
    private val experimentConfig: ExperimentConfig,
    private val userScopeBridge: UserComponentScheduler,
    private val getChatInfoUseCase: GetChatInfoUseCase,
) : ListenableFlow<ParticipantsUseCase.Params, List<Badge>>(coroutineDispatchers.io) {

    /**
     * When the badges experiment is off, one empty list is emitted and nothing is observed.
     */
    override fun createFlow(params: Params): Flow<List<Badge>> {
        if (!isBadgesEnabled(experimentConfig)) return flowOf(emptyList())
        // The upstream emits a single id, so flatMapLatest switches only once. The badge flow
        // below is the one that keeps emitting.
        return flow { emit(awaitUnit(getPersonalGuidUseCase)) }
            .flatMapLatest { guid ->
                if (guid == params.userId && params.ignoreYourself) {
                    flowOf(emptyList())
                } else {
                    // This suspends until the user component is available, before any info is
                    // observed. The component is read again on every combined emission, so the
                    // current org id reflects its value at that moment.
                    val userComponent = awaitFirst(userScopeBridge)
                    combine(
                        getChatInfoUseCase.observe(toChatId(params.userId)),
                        getEmployeeInfoUseCase
                            .execute(GetEmployeeInfoUseCase.EmployeeInfoParams(params.userId)),
                    ) { chatInfo, employeeInfo ->
                        buildList<Badge> {
                            // A guest badge comes first and can go with a name or federation
                            // badge.
                            if (employeeInfo?.isGuest == true) {
                                add(Badge.UserGuestBadge())
                            }

                            val organizationName = employeeInfo?.organizationName
                            val organisationId = employeeInfo?.organizationId
                            val orgId = userComponent.organizationPrefs.currentOrgIdOrDefault
                            // A known organisation name takes priority, and chatInfo.isFederated
                            // is then never consulted. Example: name "X", org id 5, current org 7.
                            // With withOrganizationName set, only TextBadge("X") is added. Without
                            // it, FederationBadge is added because 5 != 7.
                            if (organizationName != null) {
                                when {
                                    params.withOrganizationName -> {
                                        add(Badge.TextBadge(organizationName))
                                    }

                                    organisationId == null || organisationId != orgId -> {
                                        add(Badge.FederationBadge())
                                    }
                                }
                            } else if (organisationId != null && organisationId != orgId) {
                                add(Badge.FederationBadge())
                            } else if (chatInfo.isFederated) {
                                add(Badge.FederationBadge())
                            }
                        }
                    }.distinctUntilChanged()
                }
            }
    }

    /**
     * With the defaults, the user's own badges are shown and a known organisation name appears as
     * text instead of a federation badge.
     */
    data class Params(
        val userId: String,
        val ignoreYourself: Boolean = false,
        val withOrganizationName: Boolean = true,
    )
}
