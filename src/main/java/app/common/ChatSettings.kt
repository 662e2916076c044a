package app.common

import app.platform.isAtLeastStarted
import javax.inject.Inject

/**
 * Tells whether the app is in the foreground (the calls' foreground status); written from its
 * callers, which ask only isInForeground().
 */
class ChatSettings @Inject constructor() {

    fun isInForeground(): Boolean = isAtLeastStarted()
}
