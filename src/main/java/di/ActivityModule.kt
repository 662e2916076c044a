/*
 * Dagger module letting dependents inject the host FragmentActivity as a plain Activity and the
 * ChatRequest carried by CreatePollArguments.
 */
package di

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import com.yandex.messaging.ChatRequest
import com.yandex.messaging.ui.createpoll.CreatePollArguments
import dagger.Module
import dagger.Provides

@Module
object ActivityModule {

    @Provides
    fun provideActivity(activity: FragmentActivity): Activity = activity

    @Provides
    internal fun provideChatRequest(arguments: CreatePollArguments): ChatRequest = arguments.chatRequest
}
