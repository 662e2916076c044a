package com.yandex.messaging.isolated

import android.app.Activity
import androidx.fragment.app.Fragment
import com.yandex.messaging.sdk.MessagingSdk
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Base of the SDK's chat fragments, written from its one subclass (IsolatedChatFragment): the
 * screen's name, the activity that tracks the authorized session, and the activity component the
 * chat component is built from (one, from the SDK's component, for the hosting activity).
 */
abstract class BaseChatFragment : Fragment() {

    abstract val screenName: String

    protected fun sessionSource(): Activity = requireActivity()

    protected fun activityComponentFlow(): Flow<ActivityComponent2> = flow {
        emit(
            MessagingSdk.initialize(requireContext())
                .isolatedActivityComponentBuilder()
                .activity(requireActivity())
                .build()
        )
    }
}
