/*
 * Sends share screen opened and closed events to analytics. Each event joins the navigation
 * source's params with the chat's cacheKey. It uses "undefined" when there is no chatId or the
 * cache has no such chat. The chat lookup runs on the first report only, and its result is reused
 * afterwards.
 */
package com.yandex.messaging.ui.sharing

import com.yandex.messaging.AppMetricaReporter
import com.yandex.messaging.internal.storage.MessengerCacheStorage
import javax.inject.Inject
import sharing.SharingArguments

internal class SharingReporter @Inject constructor(
    arguments: SharingArguments,
    private val analytics: AppMetricaReporter,
    private val cacheStorage: MessengerCacheStorage
) {

    enum class Reason(val reportName: String) {
        BACK("back"),
        LIST("list"),
        SEARCH("search")
    }

    companion object;

    private val data = arguments.sharingData
    /**
     * lazy keeps the first result, a null one as well, so later reports never query the cache
     * again.
     */
    private val chatLazy = lazy {
        data.chatId?.let {
            cacheStorage.getChatByChatId(it)
        }
    }

    private val chat get() = chatLazy.value

    private fun reportClosed(reason: Reason, itemsCount: Int) {
        analytics.reportEvent(
            "share_screen_closed",
            data.source.params + mapOf(
                "chat_type" to (chat?.cacheKey ?: "undefined"),
                "reason" to reason.reportName,
                "items_count" to itemsCount
            )
        )
    }

    fun onClosed(hasResult: Boolean, fromList: Boolean, itemsCount: Int) {
        reportClosed(
            reason = when {
                // The checks run in order: no result means BACK even when fromList is true.
                // Otherwise fromList picks LIST, and anything else is SEARCH.
                !hasResult -> Reason.BACK
                fromList -> Reason.LIST
                else -> Reason.SEARCH
            },
            itemsCount = itemsCount
        )
    }

    fun reportOpened() {
        analytics.reportEvent(
            "share_screen_opened",
            data.source.params + ("chat_type" to (chat?.cacheKey ?: "undefined"))
        )
    }

}
