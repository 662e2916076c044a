package startup

import logging.Logger2

/**
 * Marks the messenger's first screens on the way up (chat list, timeline, sharing) in the log;
 * the router calls it as each one opens.
 */
object StartupReporter {
    private const val TAG = "Startup"

    fun reportChatListOpened() = Logger2.log(TAG) { "chat list opened" }

    fun reportTimelineOpened() = Logger2.log(TAG) { "timeline opened" }

    fun reportSharingOpened() = Logger2.log(TAG) { "sharing opened" }
}
