package com.yandex.messaging.domain

import android.content.SharedPreferences
import app.factories.CoroutineDispatchers
import com.yandex.messaging.MessengerEnvironment
import com.yandex.messaging.core.net.entities.GetSuggestParam
import com.yandex.messaging.internal.authorized.UserComponentScheduler
import com.yandex.messaging.sdk.MessagingConfiguration
import experiments.ExperimentConfig
import organization.GetCurrentOrganizationUseCase
import javax.inject.Inject

/**
 * The users suggested to the signed-in user (the chat list's carousel, the empty search): their ids
 * as the server's suggest answers an empty query. Written from its callers (ChatListItemBrick,
 * GlobalSearchBrick) and its factory (GetUserSuggestUseCaseFactory, whose argument order the
 * constructor keeps); the factory's other arguments stand for nothing the callers show.
 */
class GetUserSuggestUseCase @Inject constructor(
    private val userComponentScheduler: UserComponentScheduler,
    configuration: MessagingConfiguration,
    environment: MessengerEnvironment,
    experimentConfig: ExperimentConfig,
    preferences: SharedPreferences,
    dispatchers: CoroutineDispatchers,
    getCurrentOrganizationUseCase: GetCurrentOrganizationUseCase,
) {

    /** Where the suggestions are shown. */
    enum class Source { ChatList, Search }

    /** Suspends until the user component is ready; no answer gives an empty array. */
    suspend fun execute(source: Source): Array<String> =
        userComponentScheduler.runWithUserComponent { component ->
            component.suggestUsersRepository.suggestUserIds(GetSuggestParam(query = ""))
        }?.toTypedArray() ?: emptyArray()
}
