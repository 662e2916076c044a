package app.chatinfo

import com.yandex.messaging.ChatRequest
import com.yandex.messaging.ExistingChatRequest
import dagger.Module
import dagger.Provides

/**
 * The chat list screen's module, under the name its factories call (ChatRequestFromExistingFactory):
 * the existing chat's request serves where a plain ChatRequest is asked for. Written from those
 * callers; only the members that compile today stand here.
 */
@Module
object AudioBookDataAdapter {
    @Provides
    fun provideChatRequest(request: ExistingChatRequest): ChatRequest = request
}
