/*
 * Builds a flow of name results for a user id, and the deleted users toggle chooses how it is
 * built. With the toggle off, a name from outside is emitted once; otherwise each distinct user
 * info is mapped to its shownName as NORMAL. With the toggle on, a forced-deleted config emits a
 * single DELETED result with no name. Otherwise the user info flow is combined with the current
 * organization flow, and each pair goes through UserNameComputer. This mirrors the one-shot order
 * of checks in UserNameResolver.
 */
package app.di.factory

import experiments.ExperimentConfig as DeletedUsersExperimentConfig
import app.config.parsing.DeletedUsersExperiment
import app.factories.CoroutineDispatchers
import app.imageloader.ExperimentFlags
import app.chat.admins.ListenableFlow
import organization.GetCurrentOrganizationUseCase
import com.yandex.messaging.core.db.users.UserInfo as UserInfo2
import com.yandex.messaging.domain.user.UserNameType
import com.yandex.messaging.internal.UserInfoFlowUseCase
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged

class UserNameFlowUseCase @Inject constructor(
    private val getUserInfoUseCase: UserInfoFlowUseCase,
    private val getCurrentOrganizationUseCase: GetCurrentOrganizationUseCase,
    private val userNameComputer: UserNameComputer,
    private val deletedUsersFeatureToggle: dagger.Lazy<DeletedUsersExperiment>,
    private val config: DeletedUsersExperimentConfig,
    dispatchers: CoroutineDispatchers,
) : ListenableFlow<UserNameParams, UserNameResult>(dispatchers.dispatcher()) {

    override fun createFlow(params: UserNameParams): Flow<UserNameResult> {
        // The toggle is read through dagger.Lazy once per createFlow call, so a flow that is
        // already built keeps its branch even if the toggle changes later.
        return if (!deletedUsersFeatureToggle.get().isEnabled()) {
            // A name known from outside is emitted as is, as UserNameResolver does.
            if (params.nameOutside != null) {
                return kotlinx.coroutines.flow.flowOf(UserNameResult(name = params.nameOutside, nameType = UserNameType.NORMAL))
            }
            // distinctUntilChanged drops equal consecutive user infos before mapping, so
            // collectors do not get repeated identical names from unchanged records.
            getUserInfoUseCase.getUserInfoFlow(params.userId, true)
                .distinctUntilChanged()
                .let { DeletedUsersFilterFlow(it) }
        } else {
            // When ExperimentFlags.forcesDeletedUserNames(config) returns true, the user and
            // organization sources are not subscribed at all.
            if (ExperimentFlags.forcesDeletedUserNames(config)) {
                return kotlinx.coroutines.flow.flowOf(
                    UserNameResult(
                        name = null,
                        nameType = UserNameType.DELETED,
                    )
                )
            }
            // combine emits only after both sources have emitted at least once, and then again
            // whenever either one changes. A change of organization therefore recomputes the name
            // even when the user info stays the same.
            combine(
                getUserInfoUseCase.getUserInfoFlow(params.userId, true),
                getCurrentOrganizationUseCase.observe(Unit),
            ) { userInfo, orgId ->
                userNameComputer.computeName(userInfo, orgId)
            }
        }
    }

    /**
     * Without the deleted users feature every user's shown name is reported as a normal name.
     * This class hides the mapping behind a Flow interface.
     */
    private class DeletedUsersFilterFlow(
        private val flow: Flow<UserInfo2>,
    ) : Flow<UserNameResult> {
        override suspend fun collect(collector: FlowCollector<UserNameResult>) {
            // Each upstream UserInfo2 is turned into a NORMAL result as it arrives; the mapper
            // keeps no state between values.
            flow.collect(NormalNameMapper(collector))
        }

        private class NormalNameMapper(
            private val collector: FlowCollector<UserNameResult>,
        ) : FlowCollector<UserInfo2> {
            override suspend fun emit(value: UserInfo2) = collector.emit(
                UserNameResult(
                    name = value.shownName,
                    nameType = UserNameType.NORMAL
                )
            )
        }
    }
}
