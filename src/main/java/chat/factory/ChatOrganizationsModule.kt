/*
 * Dagger module that builds an ExistingChat request from the screen arguments' chat id. It also
 * provides that same object as ChatRequest, so both types resolve to the one request.
 */
package chat.factory

import com.yandex.messaging.ChatRequest
import com.yandex.messaging.ExistingChatRequest
import com.yandex.messaging.internal.ExistingChat
import dagger.Module
import dagger.Provides

@Module
internal object ChatOrganizationsModule {

    @Provides
    fun provideExistingChatRequest(
        arguments: ChatOrganizationsListArguments
    ): ExistingChatRequest {
        return ExistingChat(arguments.chatId)
    }

    @Provides
    fun provideChatRequest(
        request: ExistingChatRequest
    ): ChatRequest {
        return request
    }
}
