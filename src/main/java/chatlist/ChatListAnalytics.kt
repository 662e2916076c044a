/*
 * Reports chat list open and close events to the AppMetrica reporter. reportOpened sends its route
 * parameters and remembers them, and reportClosed merges them with banner names and a chat count
 * into the close event. Calls are expected in pairs, opened before closed. SourceTracker and the
 * companion share one static current source that all instances see; reportOpened resets it to
 * OtherSource.
 */
package chatlist

import assertions.Assertions
import com.yandex.messaging.AppMetricaReporter
import javax.inject.Inject

class ChatListAnalytics @Inject constructor(
    private val analytics: AppMetricaReporter
) {
    /**
     * Holds the parameters of the last reportOpened until reportClosed clears them; null means no
     * open is pending.
     */
    private var openParams: Map<String, Any?>? = null
    /**
     * -1 marks an unknown count, and putChatCount skips any negative value.
     */
    private var chatCount = -1

    fun reportOpened(arguments: ChatInfoRouteParams) {
        val params = arguments.source.params
        analytics.reportEvent("chatlist opened", params)

        // Resets the shared static source so that a mark set by SourceTracker lasts only until the
        // next open.
        resetSource()

        openParams = params
    }

    fun reportClosed(shownBanners: List<String>) {
        val params = mutableMapOf<String, Any?>()
        val oldParams = openParams
        if (oldParams != null) {
            params.putAll(oldParams)
        } else if (!Assertions.isDisabled()) {
            Assertions.fail("trying to report close without opening")
        }

        params.putBanners(shownBanners)
        params.putChatCount()
        analytics.reportEvent("chatlist closed", params)

        // Clearing here makes a second close without a new open fall into the assertion branch.
        openParams = null
    }

    private fun MutableMap<String, Any?>.putBanners(shownBanners: List<String>) {
        // For example, an empty list gives "none", ["a"] gives "a" and ["a", "b"] gives "a,b".
        when (shownBanners.size) {
            0 -> put("banners", "none")
            1 -> put("banners", shownBanners.first())
            else -> {
                val joined = shownBanners.joinToString(",")
                put("banners", joined)
            }
        }
    }

    private fun MutableMap<String, Any?>.putChatCount() {
        if (chatCount < 0) {
            return
        }

        put("chat count", chatCount)
    }

    object SourceTracker {
        @JvmStatic
        fun markBackFromChat(chatType: String) {
            currentSource = ChatListSource.BackFromChatSource(chatType)
        }
    }

    companion object {
        private var currentSource: ChatListSource = ChatListSource.OtherSource

        private fun resetSource() {
            currentSource = ChatListSource.OtherSource
        }
    }

    private sealed class ChatListSource(private val name: String) {
        object OtherSource : ChatListSource("other")

        class BackFromChatSource(
            private val chatType: String
        ) : ChatListSource("back from chat")

    }
}
