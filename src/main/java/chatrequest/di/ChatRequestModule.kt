/*
 * Dagger bindings that expose the chat request carried in MediaBrowserArgs, so dependents can
 * inject it as ChatRequest or as ExistingChatRequest; both return the same object.
 */
package chatrequest.di

import app.mediabrowser.MediaBrowserArgs
import com.yandex.messaging.ChatRequest
import com.yandex.messaging.ExistingChatRequest
import dagger.Module
import dagger.Provides

@Module
object ChatRequestModule {

    @Provides
    fun provideChatRequest(arguments: MediaBrowserArgs): ChatRequest {
        return arguments.chatRequest
    }

    @Provides
    fun provideExistingChatRequest(arguments: MediaBrowserArgs): ExistingChatRequest {
        return arguments.chatRequest
    }
}
