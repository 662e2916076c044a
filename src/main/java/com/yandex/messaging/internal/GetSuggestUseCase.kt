/*
 * Runs on the background dispatcher and returns suggested user ids for a GetSuggestParam from the
 * current user component's repository.
 */
package com.yandex.messaging.internal

import com.yandex.messaging.core.net.entities.GetSuggestParam
import com.yandex.messaging.domain.BaseUseCase
import com.yandex.messaging.internal.authorized.UserComponentManager
import com.yandex.messaging.internal.authorized.requireComponent
import app.factories.CoroutineDispatchers
import javax.inject.Inject

class GetSuggestUseCase @Inject constructor(
    private val userComponentHolder: UserComponentManager,
    dispatchers: CoroutineDispatchers
) : BaseUseCase<GetSuggestParam, List<String>>(dispatchers.background()) {
    override suspend fun execute(param: GetSuggestParam): List<String> {
        val userComponent = userComponentHolder.requireComponent()
        // A null repository result becomes an empty list, so callers never get null.
        return userComponent.suggestUsersRepository.suggestUserIds(param) ?: listOf()
    }
}
