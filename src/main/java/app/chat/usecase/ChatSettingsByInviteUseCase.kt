/*
 * Looks up chat settings for a string parameter on the io dispatcher. It takes a user component
 * from the component manager and builds GetChatSettingsParams from the string plus the value the
 * BindingModel returns for that same string. It then calls getChatSettings with the component's
 * authorized API calls. Any result without a value becomes null.
 */
package app.chat.usecase

import app.factories.CoroutineDispatchers
import chat.request.BindingModel
import com.yandex.messaging.core.net.entities.GetChatSettingsParams
import com.yandex.messaging.core.net.entities.GetChatSettingsResponse
import com.yandex.messaging.domain.BaseUseCase
import com.yandex.messaging.internal.authorized.UserComponentFlows
import com.yandex.messaging.internal.authorized.UserComponentManager
import com.yandex.messaging.internal.net.getChatSettings
import javax.inject.Inject

internal class ChatSettingsByInviteUseCase @Inject constructor(
    private val dispatchers: CoroutineDispatchers,
    private val userComponentHolder: UserComponentManager,
    private val getChatInviteHashUseCase: BindingModel
) : BaseUseCase<String, GetChatSettingsResponse?>(dispatchers.io) {

    override suspend fun execute(parameters: String): GetChatSettingsResponse? {
        return fetchChatSettings(parameters)
    }

    protected suspend fun fetchChatSettings(value: String): GetChatSettingsResponse? {
        // Settings can only be requested through an authorized user component, so the lookup
        // starts from the manager's component.
        val component = UserComponentFlows.firstComponent(this.userComponentHolder)
        // The !! throws NullPointerException when the component has no authorized API calls, so
        // the use case assumes an authorized user.
        return getChatSettings(
            api = component.authorizedApiCalls!!,
            coroutineContext = dispatchers.io,
            GetChatSettingsParams(
                value,
                this.getChatInviteHashUseCase(value)
            )
        ).valueOrNull
    }

}
