package com.yandex.messaging.internal.authorized.chat

import android.os.Handler
import javax.inject.Inject

/**
 * Keeps a component manager and a Handler bound to the constructing thread's looper, and exposes
 * no members.
 */
internal class ChatMainThreadHandler @Inject internal constructor(
    private val chatScopeBridge: ChatComponentManager,
) {
    private val mainThreadHandler = Handler()
}
