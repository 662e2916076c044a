/*
 * Reports message menu analytics through AppMetricaReporter. It logs the opening of the single or
 * multiselect menu with the chat id, and taps on menu entries. Item values are sent as lowercase
 * enum names.
 */
package com.yandex.messaging.internal.view.messagemenu

import com.yandex.messaging.AppMetricaReporter
import java.util.Locale
import javax.inject.Inject

class MessageMenuReporter @Inject constructor(
    private val analytics: AppMetricaReporter
) {

    fun menuOpened(chatId: String) {
        analytics.logEventWithOneParam("menu_opened", "chat_id", chatId)
    }

    fun multiselectMenuOpened(chatId: String) {
        analytics.logEventWithOneParam("multiselect_menu_opened", "chat_id", chatId)
    }

    fun menuItemTap(item: Item) {
        analytics.logEventWithOneParam("menu_item_tap", "item", item.reportName())
    }

    fun multiselectMenuItemTap(item: Item, count: Int) {
        // A multiselect tap also carries the number of selected messages as a second parameter.
        analytics.logEventWithTwoParams("multiselect_menu_item_tap", "item", item.reportName(), "count", count)
    }

    enum class Item {
        DOWNLOAD,
        OPEN_FILE,
        HIDE,
        COPY,
        SHARE,
        SELECT,
        REVOTE,
        BLOCK,
        FORWARD,
        REPLY,
        DELETE,
        DELETE_CONFIRM,
        DELETE_CANCEL,
        EDIT,
        PIN,
        CANCEL,
        COPY_LINK,
        RETRY,
        REPORT,
        REPORT_CANCEL,
        REPORT_SPAM,
        REPORT_INAPPROPRIATE_CONTENT,
        REPORT_INAPPROPRIATE_BEHAVIOUR,
        STARRED_SET,
        STARRED_UNSET,
        THREAD_SHOW,
        THREAD_REPLY;

        /**
         * Locale.US keeps the result the same on every device locale, so OPEN_FILE is always sent
         * as open_file and REPORT_SPAM as report_spam.
         */
        fun reportName(): String {
            return this.name.lowercase(Locale.US)
        }
    }

    companion object
}
