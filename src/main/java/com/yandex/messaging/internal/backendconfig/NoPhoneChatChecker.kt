/*
 * Decides whether a chat needs a phone number: the namespace derived from the chat id is looked up
 * in the stored exempt set. Calls must run on the logic looper.
 */
package com.yandex.messaging.internal.backendconfig

import android.os.Looper
import com.yandex.messaging.core.db.AppDatabase
import com.yandex.messaging.internal.entities.ChatNamespaces
import javax.inject.Inject
import javax.inject.Named
import debug.Assertions

class NoPhoneChatChecker @Inject constructor(
    @Named("messenger_logic")
    private val logicLooper: Looper,
    private val appDatabase: AppDatabase,
) {
    fun isPhoneRequired(chatId: String): Boolean {
        Assertions.assertSame(logicLooper, Looper.myLooper())
        val chatNS = ChatNamespaces.getChatType(chatId)
        return !appDatabase.noPhoneNamespacesDao().contains(chatNS)
    }
}
