package app.participants

import com.yandex.messaging.ChatIdMapper
import com.yandex.messaging.ChatRequest
import com.yandex.messaging.ExistingChatRequest
import dagger.Module
import dagger.Provides

/**
 * Chat requests of the participants screen, built from the chat id in its arguments.
 */
@Module
object ParticipantsListModule {

    @Provides
    fun provideExistingChatRequest(args: ParticipantsArguments): ExistingChatRequest = ChatIdMapper.fromChatId(args.chatId)

    /**
     * The screen's ChatRequest is the same existing request.
     */
    @Provides
    fun provideChatRequest(request: ExistingChatRequest): ChatRequest = request

    /**
     * The search input of the participants list has no explicit hint, so it follows the current
     * organization.
     */
    @Provides
    fun provideListState(): ParticipantsSearchInputBrick.Params = ParticipantsSearchInputBrick.Params()
}
