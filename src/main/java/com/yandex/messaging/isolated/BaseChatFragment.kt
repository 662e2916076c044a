package com.yandex.messaging.isolated

import android.app.Activity
import androidx.fragment.app.Fragment
import com.yandex.messaging.sdk.MessagingSdk
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map

/**
 * Base of the SDK's chat fragments, written from its one subclass (IsolatedChatFragment): the
 * screen's name, the activity that tracks the authorized session, and the activity component the
 * chat component is built from (one, from the SDK's component, for the hosting activity, each time
 * the current profile has a signed-in user component).
 */
abstract class BaseChatFragment : Fragment() {

    abstract val screenName: String

    protected fun sessionSource(): Activity = requireActivity()

    /**
     * Emits nothing until the messenger has a profile with a signed-in user, since the chat's
     * timeline is made from that user's graph; until then the fragment keeps its empty slots.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    protected fun activityComponentFlow(): Flow<ActivityComponent2> {
        val sdkComponent = MessagingSdk.initialize(requireContext())
        return sdkComponent.profileComponent().profileFlow()
            .flatMapLatest { profile -> profile.userComponentFlow() }
            .map {
                sdkComponent
                    .isolatedActivityComponentBuilder()
                    .activity(requireActivity())
                    .build()
            }
    }
}
