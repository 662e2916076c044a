/*
 * Derives the edit screen's chat requests from its arguments.
 */
package messaging.chat.edit

import com.yandex.messaging.ChatIdMapper
import com.yandex.messaging.ChatRequest
import com.yandex.messaging.ExistingChatRequest
import dagger.Module
import dagger.Provides

@Module
internal object ChatRequestModule {

    @Provides
    fun provideExistingChatRequest(args: EditChatArguments): ExistingChatRequest = ChatIdMapper.fromChatId(args.chatId)

    /**
     * Any ChatRequest injected here is the ExistingChatRequest mapped from the arguments' chat id.
     */
    @Provides
    fun provideChatRequest(binds: ExistingChatRequest): ChatRequest = binds
}
