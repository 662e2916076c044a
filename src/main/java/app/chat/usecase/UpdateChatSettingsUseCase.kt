/*
 * Sends a chat's edited rights to the server as new chat settings and reports the outcome as
 * Updated, Unchanged or Failed. The main method runs on the base context plus the io dispatcher.
 * It takes the first user component and the chat component for the request, builds a map from
 * rights-flag names to booleans, and posts it together with a version. The public version field
 * carries state between calls. After a success it holds the version from the response, or from the
 * sent params. Later calls send that version in place of the chat's authorized-state timestamp.
 */
package app.chat.usecase

import chatrights.ChatRights as ChatRights2
import app.chat.admins.SuspendAction
import app.config.parsing.GuestsPartTwoExperiment
import app.factories.CoroutineDispatchers
import app.factories.ScopeContexts
import app.imageloader.isStickersAndReactionsRightsEnabled
import com.yandex.messaging.ChatRequest
import com.yandex.messaging.base.rights.ChatRightsFlag
import com.yandex.messaging.core.net.entities.ChatSettingsParams
import com.yandex.messaging.internal.authorized.UserComponent
import com.yandex.messaging.internal.authorized.UserComponentFlows
import com.yandex.messaging.internal.authorized.UserComponentManager
import com.yandex.messaging.internal.net.updateChatSettings
import dagger.Lazy
import debug.Assertions
import experiments.ExperimentConfig
import javax.inject.Inject
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.withContext
import logging.isEnabled
import logging.log

internal class UpdateChatSettingsUseCase @Inject constructor(
    contexts: ScopeContexts,
    dispatchers: CoroutineDispatchers,
    private val userComponentHolder: UserComponentManager,
    private val experimentConfig: ExperimentConfig,
    private val guestsPartTwoFeatureToggle: Lazy<GuestsPartTwoExperiment>,
) : SuspendAction<Pair<ChatRequest, ChatRights2>, UpdateChatSettingsUseCase.UpdateResult> {

    /**
     * With +, the io dispatcher replaces any dispatcher already in baseContext, since both share
     * the same context key.
     */
    private val coroutineContext = contexts.baseContext + dispatchers.io

    // Version of the last settings applied here; preferred over the chat's own one
    var version: Long? = null

    override suspend fun process(params: Pair<ChatRequest, ChatRights2>): UpdateResult {
        return updateChatSettings(params)
    }

    internal suspend fun updateChatSettings(
        value: Pair<ChatRequest, ChatRights2>
    ): UpdateResult = withContext(coroutineContext) {

        val chatRequest: ChatRequest = value.first
        val chatRights: ChatRights2 = value.second

        // first() waits for one emitted component and then cancels the upstream. flowOn runs that
        // upstream in this use case's context.
        val component: UserComponent = UserComponentFlows.componentFlow(userComponentHolder)
            .flowOn(this@UpdateChatSettingsUseCase.coroutineContext)
            .first()
        val chatComponent = component.chatRepository.chatComponentFlow(
            request = chatRequest
        )
            .flowOn(this@UpdateChatSettingsUseCase.coroutineContext)
            .first()
        val chatId: String = chatComponent
            .chatSettings()
            .chatId

        // Before any successful update, version is null and the authorized-state timestamp is
        // used. For example, if the last success recorded 42, the next call sends 42 whatever the
        // timestamp is.
        val lastKnownTimestamp: Long = version ?: chatComponent
            .authorizedState()
            .timestamp()

        // These eight flags are always sent, keyed by each flag's getFlagName.
        val rights: MutableMap<String, Boolean> = mutableMapOf(
            ChatRightsFlag.MarkAsImportant.getFlagName() to chatRights.canMarkAsImportant,
            ChatRightsFlag.EditMessage.getFlagName() to chatRights.canEditMessage,
            ChatRightsFlag.PinMessage.getFlagName() to chatRights.canPinMessage,
            ChatRightsFlag.AddUsers.getFlagName() to chatRights.canAddUsers,
            ChatRightsFlag.Change.getFlagName() to chatRights.canChange,
            ChatRightsFlag.Write.getFlagName() to chatRights.canWrite,
            ChatRightsFlag.WriteThreads.getFlagName() to chatRights.canWriteThreads,
            ChatRightsFlag.ManageMeetings.getFlagName() to chatRights.canManageMeetings,
        )

        // With both gates on, the map grows to eleven entries. Gated flags that are off are left
        // out of the request rather than sent as false.
        if (experimentConfig.isStickersAndReactionsRightsEnabled()) {
            rights[ChatRightsFlag.SendStickers.getFlagName()] = chatRights.canSendStickers
            rights[ChatRightsFlag.SendReactions.getFlagName()] = chatRights.canSendReactions
        }

        if (guestsPartTwoFeatureToggle.get().isEnabled) {
            rights[ChatRightsFlag.GuestDownloadFilesToggle.getFlagName()] = chatRights.canGuestDownloadFiles
        }

        val newParams = ChatSettingsParams(chatId, lastKnownTimestamp, rights)

        // A call with no value, for example one that threw or failed at transport level, maps to
        // Failed below.
        val updateChatResult = component.authorizedApiCalls.updateChatSettings(
            coroutineContext = this@UpdateChatSettingsUseCase.coroutineContext,
            chatSettingsParams = newParams
        ).valueOrNull
        if (updateChatResult == null) {
            return@withContext UpdateResult.Failed
        }
        // Order matters here: a result that is unprocessable returns Unchanged even if it also
        // reports isFailure.
        if (updateChatResult.isUnprocessable) {
            return@withContext UpdateResult.Unchanged
        }
        if (updateChatResult.isFailure) {
            // The message is built only when logging is enabled.
            if (isEnabled()) {
                log(
                    tag = "UpdateChatSettingsUseCase",
                    message = "update chat settings request failed with code ${updateChatResult.code}"
                )
            }
            return@withContext UpdateResult.Failed
        }

        // Code after the assertion still copes with null params by falling back to newParams.
        Assertions.assertNotNull(updateChatResult.params)

        val responseParams = updateChatResult.params

        // version is updated only on this success path, so Failed and Unchanged leave the previous
        // value in place for the next call.
        version =
            (if (responseParams != null) responseParams else newParams).version

        return@withContext UpdateResult.Updated(
            params = if (responseParams != null) responseParams else newParams
        )
    }

    /**
     * Updated carries the params that are now current, taken from the server response or, if it
     * had none, from the request.
     */
    sealed class UpdateResult {
        class Updated(val params: ChatSettingsParams) : UpdateResult()
        object Unchanged : UpdateResult()
        object Failed : UpdateResult()
    }
}
