/*
 * Dagger module that assembles the participants list controller for a chat and binds the chat
 * request it depends on. ChatRequest resolves to an ExistingChatRequest mapped from the chat id in
 * ChatArguments. The ParticipantsLoader.Factory injected into the adapter provider is built with
 * that request. The factory is then invoked with the content uuid and id from the same arguments.
 */
package app.chat.di2

import app.chat.menu.MenuFactory
import app.chat.requests2.ChatRequestActions
import app.factories.ScopeProvider
import app.fonts2.FontProvider
import app.participants.BusinessItemPresenter
import app.participants.Counter
import app.participants.ParticipantsListController
import com.yandex.alicekit.core.permissions.PermissionRequester
import com.yandex.messaging.ChatIdMapper
import com.yandex.messaging.ChatRequest
import com.yandex.messaging.ExistingChatRequest
import com.yandex.messaging.R
import com.yandex.messaging.ui.chatinfo.participants.button.AddParticipantButton2
import com.yandex.messaging.ui.userlist.SubtitleInfoMode
import com.yandex.messaging.ui.userlist.UserListConfiguration
import com.yandex.messaging.ui.userlist.UserListViewComponent
import dagger.Module
import dagger.Provides
import javax.inject.Named

@Module
object ParticipantsModule {
    /**
     * The Named qualifier means consumers must request this controller under the same name.
     */
    @Provides
    @Named("group_participants_adapter")
    fun provideGroupParticipantsAdapter(
        chatActions: ChatRequestActions,
        args: ChatArguments,
        viewTypeGenerator: Counter,
        coroutineScopes: ScopeProvider,
        listManager: ParticipantsLoader.Factory,
        typefaceProvider: FontProvider,
        userListViewComponentBuilder: UserListViewComponent.UserListViewComponentBuilder,
        permissionManager: PermissionRequester,
        participantsListDelegate: BusinessItemPresenter
    ): ParticipantsListController {
        // advance() takes the counter's next value as the items' view-type offset before the same
        // Counter is handed on to the controller.
        val configuration = UserListConfiguration(
            UserListConfiguration.Mode.Menu,
            itemViewTypeOffset = viewTypeGenerator.advance(),
            userMenuBuilder = MenuFactory.createForMember(chatActions),
            preferredSubtitleInfoMode = SubtitleInfoMode.OrganizationInfo
        )
        return ParticipantsListController(
            userListViewComponentBuilder,
            R.string.group_participants,
            viewTypeGenerator,
            listManager(args.contentUuid, args.contentId),
            coroutineScopes,
            AddParticipantButton2.Companion.createButton(),
            typefaceProvider,
            participantsListDelegate,
            configuration,
            permissionManager
        )
    }

    @Provides
    fun provideChatRequest(binds: ExistingChatRequest): ChatRequest {
        return binds
    }

    @Provides
    fun provideExistingChatRequest(args: ChatArguments): ExistingChatRequest {
        // Recomputed from args.chatId on each provision, since this method has no scope
        // annotation.
        return ChatIdMapper.fromChatId(args.chatId)
    }
}
