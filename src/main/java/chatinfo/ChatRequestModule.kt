/*
 * Supplies the chat request for the chat info graph as an ExistingChat built from
 * ChatInfoArguments.chatId. The same value is also exposed as the ChatRequest type.
 */
package chatinfo

import com.yandex.messaging.ChatRequest
import com.yandex.messaging.ExistingChatRequest
import com.yandex.messaging.internal.ExistingChat
import dagger.Module
import dagger.Provides

@Module
object ChatRequestModule {
    /**
     * ChatRequest is resolved through the ExistingChatRequest provider, so both types come from
     * the same construction.
     */
    @Provides
    fun provideChatRequest(request: ExistingChatRequest): ChatRequest {
        return request
    }

    @Provides
    fun provideExistingChatRequest(arguments: ChatInfoArguments): ExistingChatRequest {
        return ExistingChat(arguments.chatId)
    }
}
