package app.messaging.chat

import app.factories.CoroutineDispatchers
import experiments.ExperimentConfig
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import organization.GetCurrentOrganizationUseCase

/**
 * Unread count of the organization the user works in now (written from its Dagger factory
 * CarouselPresenterFactory and its caller ChatThreadsContainerViewModel): re-read when the
 * organization or the messenger cache changes.
 */
class UnreadCountHandler(
    private val getCurrentOrganizationUseCase: GetCurrentOrganizationUseCase,
    private val chatCacheLoader: ChatCacheLoader,
    private val experimentConfig: ExperimentConfig,
    private val dispatchers: CoroutineDispatchers
) {
    @OptIn(ExperimentalCoroutinesApi::class)
    fun observeUnreadCount(): Flow<Int> =
        getCurrentOrganizationUseCase.observe(Unit)
            .flatMapLatest { organizationId -> chatCacheLoader.observeUnreadCount(organizationId) }
            .map { it.count }
            .flowOn(dispatchers.io)
}
