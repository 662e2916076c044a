/*
 * Decides whether loading into the stub should be prevented for the injected chat, after checking
 * the chat's in-memory flags against the database. syncGarvoNor reads the support-bot and stub
 * flags from both PersistentChat and the AppDatabase DAOs. It reports any disagreement to the
 * debug helper and asserts on it, then passes the database value when there is one, otherwise the
 * in-memory value, to YaDiskUploadRule. When the rule says yes but the chat has no addressee, a
 * further debug report is sent.
 */
package upload

import app.debug.Assertions
import app.input.YaDiskSendDebugHelper
import com.yandex.messaging.ChatUtils
import com.yandex.messaging.MessengerEnvironment
import com.yandex.messaging.core.db.AppDatabase
import com.yandex.messaging.internal.UserCredentials2
import com.yandex.messaging.internal.entities.GarvoNor
import com.yandex.messaging.internal.storage.MessengerCacheStorage
import com.yandex.messaging.internal.storage.PersistentChat
import javax.inject.Inject

class ChatStateSynchronizer @Inject internal constructor(
    private val persistentChat: PersistentChat,
    private val messengerEnvironment: MessengerEnvironment,
    private val yaDiskUploadRule: YaDiskUploadRule,
    private val credentials: UserCredentials2,
    private val appDatabase: AppDatabase,
    private val yaDiskSendDebugHelper: YaDiskSendDebugHelper,
    private val cacheStorage: MessengerCacheStorage,
    ) {
    /**
     * @return whether loading into the stub should be prevented
     */
    fun syncGarvoNor(): Boolean {
        val chatWithSupportBotExpected = persistentChat.isChatWithSupportBot
        // This is null when the chat has no addresseeId, so the support-bot mismatch check below
        // is skipped and the in-memory flag is used.
        val isChatWithSupportBotInDB = persistentChat.addresseeId?.let {
            appDatabase.getUserDao().isSupportBot(it)
        }

        val isChatStubExpected = persistentChat.isStub
        // This is null when there is no extras row or it has no flags. For example, with no row,
        // isChatStubInDB is null and persistentChat.isStub is what reaches the rule.
        val isChatStubInDB = appDatabase.getChatsExtraDao().findByChatId(persistentChat.chatId)?.flags?.let {
            GarvoNor.isStub(
                it
            )
        }

        if (isChatWithSupportBotInDB != null && chatWithSupportBotExpected != isChatWithSupportBotInDB) {
            // The report is sent before the assertion check, so it happens even when assertions
            // are disabled.
            yaDiskSendDebugHelper.reportSupportBotMismatch(persistentChat, chatWithSupportBotExpected, isChatWithSupportBotInDB)
            if (!Assertions.isDisabled()) {
                Assertions.fail("Not consistent state of isChatWithSupportBot $chatWithSupportBotExpected != $isChatWithSupportBotInDB")
            }
        }

        if (isChatStubInDB != null && isChatStubExpected != isChatStubInDB) {
            yaDiskSendDebugHelper.reportStubMismatch(persistentChat, isChatStubExpected, isChatStubInDB)
            if (!Assertions.isDisabled()) {
                Assertions.fail("Not consistent state of isStub $isChatStubExpected != $isChatStubInDB")
            }
        }

        // Database values take precedence over in-memory ones here, and hasAccount is passed as
        // the negation of anonymous credentials.
        val isMdsFeatureToggle = yaDiskUploadRule.shouldPreventLoadingIntoStub(
            cacheStorage.getPersonalInfo(),
            persistentChat.chatId,
            isChatStubInDB ?: isChatStubExpected,
            isChatWithSupportBotInDB ?: chatWithSupportBotExpected,
            persistentChat.isThreadNamespace,
            persistentChat.namespaceId,
            ChatUtils.isMdsWithoutSsoFeatureToggleOn(messengerEnvironment),
            !credentials.isAnonymous)

        //We don't have any addressee id
        if (isMdsFeatureToggle && persistentChat.addresseeId == null) {
            yaDiskSendDebugHelper.reportMissingAddressee(persistentChat)
        }

        return isMdsFeatureToggle
    }
}
