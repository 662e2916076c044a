/*
 * Supplies a chat member's rights as a flow. When the guest-admins experiment is off, it emits
 * only the default rights. Otherwise it follows the user's employee info. For each value, it emits
 * rights computed once on the io dispatcher, then recomputes them on every cached chat-user
 * change. Stored rights win; without them, employees get the default rights plus CanPromoteAdmin,
 * and others get plain defaults.
 */
package app.chat.admins

import app.bits.MemberRights
import app.config.parsing.PreventGuestsAdminsExperiment
import app.factories.CoroutineDispatchers
import app.messaging.di.EmployeeInfo
import app.messaging.di.GetEmployeeInfoUseCase
import com.yandex.messaging.base.rights.MemberRightsFlag
import com.yandex.messaging.internal.authorized.chat.ChatAndUser
import com.yandex.messaging.internal.storage.MessengerCacheStorage
import com.yandex.messaging.internal.storage.StorageChangeNotifier
import com.yandex.messaging.internal.storage.observeChatUserChanges
import dagger.Lazy
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.withContext

class MemberRightsProvider @Inject constructor(
    private val dispatchers: CoroutineDispatchers,
    private val cacheObserver: StorageChangeNotifier,
    private val messengerCacheStorage: MessengerCacheStorage,
    private val preventGuestsAdminsFeatureToggle: Lazy<PreventGuestsAdminsExperiment>,
    private val getEmployeeInfoUseCase: GetEmployeeInfoUseCase,
) {

    fun observeRights(data: ChatAndUser): Flow<MemberRights> {
        // The experiment is read once per call, so toggling it later does not affect a flow
        // already returned.
        if (!preventGuestsAdminsFeatureToggle.get().isEnabled()) {
            return flowOf(MemberRights.fromOrdinal(MemberRights.defaultOrdinal()))
        }
        return getEmployeeInfoUseCase.execute(GetEmployeeInfoUseCase.EmployeeInfoParams(data.userId))
            .transformLatest { employeeInfo ->
                emitAll(
                    flow {
                        // transformLatest cancels the previous inner flow when new employee info
                        // arrives, so cache updates are always computed with the latest info. The
                        // first value is emitted before any cache change.
                        emit(withContext(dispatchers.io()) { computeRights(data, employeeInfo) })
                        emitAll(observeCachedRights(data, employeeInfo))
                    }
                )
            }
    }

    private fun observeCachedRights(
        chatAndUser: ChatAndUser,
        employeeInfo: EmployeeInfo?
    ): Flow<MemberRights> {
        return flow {
            // Each change notification triggers a full re-read through computeRights rather than
            // using the notification's content.
            cacheObserver.observeChatUserChanges(chatAndUser).collect {
                emit(computeRights(chatAndUser, employeeInfo))
            }
        }.flowOn(dispatchers.io())
    }

    private fun computeRights(chatAndUser: ChatAndUser, employeeInfo: EmployeeInfo?): MemberRights {
        val existingRightsOrdinal = messengerCacheStorage.getChatMemberRights(chatAndUser)
        // -1 is treated as no stored rights for this chat and user; any other stored ordinal is
        // used as is, even for employees.
        if (existingRightsOrdinal != -1) {
            return MemberRights.fromOrdinal(existingRightsOrdinal)
        } else if (employeeInfo?.isEmployee() == true) {
            return MemberRights.fromOrdinal(MemberRights.defaultOrdinal())
                .withFlags(flags = arrayOf(MemberRightsFlag.CanPromoteAdmin)) as MemberRights
        } else {
            return MemberRights.fromOrdinal(MemberRights.defaultOrdinal())
        }
    }
}
