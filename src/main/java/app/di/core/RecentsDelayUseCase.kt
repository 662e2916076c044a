/*
 * Clears the recent items stored for the current organization. It reads the organization id once
 * and clears only that organization's entry, running on the dispatcher given to the base class.
 */
package app.di.core

import app.chat.admins.observeUnit
import app.factories.CoroutineDispatchers
import app.search.RecentItemsStoreCache
import organization.GetCurrentOrganizationUseCase
import com.yandex.messaging.domain.BaseUseCase
import javax.inject.Inject
import kotlinx.coroutines.flow.first

class RecentsDelayUseCase @Inject constructor(
    private val storage: RecentItemsStoreCache,
    private val dispatchers: CoroutineDispatchers,
    private val getCurrentOrgUseCase: GetCurrentOrganizationUseCase
) : BaseUseCase<Unit, Unit>(dispatchers.dispatcher()) {

    override suspend fun execute(value: Unit) {
        // first() takes a single value and stops collecting, so the clear targets the organization
        // that is current when the use case runs.
        val orgId = getCurrentOrgUseCase.observeUnit().first()
        storage.clear(orgId)
    }
}
