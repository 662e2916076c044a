package messaging.chat.edit

import com.yandex.messaging.ChatIdMapper
import com.yandex.messaging.ChatRequest
import com.yandex.messaging.ExistingChatRequest
import dagger.Module
import dagger.Provides

@Module
internal object ChatRequestModule {

    @Provides
    fun existingChatRequest(args: EditChatArguments): ExistingChatRequest = ChatIdMapper.toExistingChatRequest(args.chatId)

    /**
     * ChatRequest resolves to the same existing request, so both bindings map to the same chat id
     * from the arguments.
     */
    @Provides
    fun chatRequest(binds: ExistingChatRequest): ChatRequest = binds
}
