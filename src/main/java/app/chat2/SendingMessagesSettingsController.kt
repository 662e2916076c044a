/*
 * Holds the per-chat sending options as a StateFlow and works out whether starring is allowed.
 * setStarred and setSilent each replace one field through an atomic update, keeping the other
 * field as it was. canMark stays false until observeCanMark starts collecting the rights use case
 * in the main scope. cancel stops work in that scope.
 */
package app.chat2

import com.yandex.messaging.ChatRequest
import com.yandex.messaging.internal.view.timeline.ChatViewConfig
import app.factories.CoroutineDispatchers
import javax.inject.Inject
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.update
import app.chat.usecase.ChatRightsConfigUseCase

internal class SendingMessagesSettingsController @Inject constructor(
    private val chatRequest: ChatRequest,
    private val getCanMarkAsImportantUseCase: ChatRightsConfigUseCase,
    private val chatViewConfig: ChatViewConfig,
    dispatchers: CoroutineDispatchers
) {

    private val coroutineScope = dispatchers.mainScope
    private val mutableState = MutableStateFlow(SendingMessagesSettingsState())
    val state = mutableState.asStateFlow()
    private val mutableCanMark = MutableStateFlow(false)
    val canMark = mutableCanMark.asStateFlow()

    /**
     * Read only once, at construction, from allowSilentMessages.
     */
    val isImportantEnabled: Boolean = chatViewConfig.allowSilentMessages

    fun cancel() = coroutineScope.coroutineContext.cancel()

    fun setSilent(isSilent: Boolean) {
        mutableState.update {
            it.copy(isSilent = isSilent)
        }
    }

    fun setStarred(isStarred: Boolean) {
        mutableState.update {
            it.copy(isStarred = isStarred)
        }
    }

    fun observeCanMark() {
        getCanMarkAsImportantUseCase(chatRequest).mapLatest { contextCanMark ->
            mutableCanMark.value = contextCanMark && chatViewConfig.allowMakeStarredMessages
        }.launchIn(coroutineScope)
    }
}
