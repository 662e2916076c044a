package com.yandex.messaging.profile

import android.content.Context
import com.yandex.messaging.sdk.MessagingConfiguration
import javax.inject.Inject

/**
 * The SDK component's owner that ProfileController is given. Written from its callers: SdkComponentManagerFactory
 * builds it from the context and the configuration, and nothing calls a member.
 */
internal class SdkComponentManager @Inject constructor(
    context: Context,
    messagingConfiguration: MessagingConfiguration,
)
