/*
 * Routes clicks on participant list rows to the matching screen, and keeps the profile from the
 * personal-info use case while loading is active. onLoadingStarted collects profile updates into
 * userInfo, and onLoadingStopped stops that collection by cancelling the scope's children.
 * onItemClick compares a user row's guid with the stored profile's id to choose between reloading
 * the chat and opening contact info.
 */
package app.participants

import analytics.NavigationSource
import app.chat.admins.observeUnit
import app.chat.di2.ChatArguments
import app.factories.ScopeProvider
import app.imageloader.ExperimentFlags
import app.navigation3.Router
import chatinfo.ContactInfoArguments
import com.yandex.messaging.ExistingChatRequest
import com.yandex.messaging.internal.GetPersonalInfoUseCase
import com.yandex.messaging.internal.entities.BusinessItem
import com.yandex.messaging.internal.storage.UserProfile
import experiments.ExperimentConfig
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import messenger.profile.ui.ChatReloadRequest
import javax.inject.Inject

class BusinessItemPresenter @Inject constructor(
    scopes: ScopeProvider,
    private val router: Router,
    private val chatRequest: ExistingChatRequest,
    private val personalInfoUseCase: GetPersonalInfoUseCase,
    private val experimentConfig: ExperimentConfig
) : GroupTitleDelegate {

    /**
     * Stays null until the first profile emission and keeps its last value after loading stops.
     * While it is null, every user row opens contact info.
     */
    private var userInfo: UserProfile? = null
    /**
     * Its children are cancelled in onLoadingStopped, which stops the profile observation started
     * in onLoadingStarted.
     */
    private val scope = scopes.createScope(true)

    override fun onItemClick(item: BusinessItem) {
        val source = NavigationSource.ChannelParticipants
        if (item is BusinessItem.User) {
            // A user row whose guid equals the observed profile's id reloads the chat instead of
            // opening contact info.
            if (userInfo != null && userInfo?.id == item.guid) {
                router.openChatReload(ChatReloadRequest(source))
            } else {
                router.openContactInfo(ContactInfoArguments(source, null, item.guid))
            }
        } else if (ExperimentFlags.isDepartmentChatsEnabled(experimentConfig)) {
            if (item is BusinessItem.Group) {
                // Group and Department rows build identical arguments. The chat id comes from the
                // current chat request, and the key, name and organization id come from the
                // clicked row.
                router.openChat(
                    ChatArguments(
                        source = source,
                        chatId = chatRequest.getChatId(),
                        contentUuid = item.key,
                        title = item.name,
                        contentId = item.organizationId
                    )
                )
            } else if (item is BusinessItem.Department) {
                router.openChat(
                    ChatArguments(
                        source = source,
                        chatId = chatRequest.getChatId(),
                        contentUuid = item.key,
                        title = item.name,
                        contentId = item.organizationId
                    )
                )
            }
        }
    }

    override fun onLoadingStopped() {
        // Cancels only the scope's children, so a later onLoadingStarted launches again in it.
        scope.coroutineContext.cancelChildren()
    }

    override fun onLoadingStarted() {
        // Each profile emission overwrites userInfo. The collection keeps running in scope until
        // onLoadingStopped cancels the scope's children.
        personalInfoUseCase.observeUnit()
            .onEach { userProfile ->
                this@BusinessItemPresenter.userInfo = userProfile
            }
            .launchIn(scope)
    }
}
