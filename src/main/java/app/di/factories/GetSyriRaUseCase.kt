/*
 * Produces a per-ChatRequest stream of a nullable string by merging three sources: a one-shot
 * starting value, a cache-storage lookup on each chat update, and matching storage change
 * notifications. Each value is saved under the request id before repeats in a row are dropped, so
 * a later subscription for that request starts from the last value seen.
 */
package app.di.factories

import app.chat.admins.ListenableFlow
import app.chat.requests.ChatFlowUseCase
import app.factories.CoroutineDispatchers
import app.messaging.core.SyriRaFeatures
import com.yandex.messaging.ChatRequest
import com.yandex.messaging.core.db.AppDatabase
import com.yandex.messaging.internal.storage.ChatStorage2
import com.yandex.messaging.internal.storage.MessengerCacheStorage
import com.yandex.messaging.internal.storage.PersistentChat
import com.yandex.messaging.internal.storage.StorageChangeNotifier
import com.yandex.messaging.internal.storage.observeLongStringChanges
import java.util.Collections
import javax.inject.Inject
import kotlinx.coroutines.flow.*

class GetSyriRaUseCase @Inject constructor(
    private val dispatchers: CoroutineDispatchers,
    private val cacheObserver: StorageChangeNotifier,
    private val getPersistentChatUseCase: ChatFlowUseCase,
    private val cacheStorage: MessengerCacheStorage,
    private val translationsFeatureConfig: SyriRaFeatures,
    private val appDatabase: AppDatabase,
    private val persistentChatReader: ChatStorage2,
) : ListenableFlow<ChatRequest, String?>(dispatchers.default) {

    // Last value emitted per chat request, used as the initial value on re-subscription.
    private val translations: MutableMap<String, String?> = Collections.synchronizedMap(mutableMapOf<String, String?>())

    // Delegates to the protected pipeline, so subclasses can reuse it.
    override fun createFlow(key: ChatRequest): Flow<String?> {
        return observeChatTranslations(key)
    }

    // The three sources run concurrently, so their order is not fixed. For example, an initial
    // null followed by an alias reaches the collector as both values, and the map ends holding the
    // alias.
    protected fun observeChatTranslations(chatRequest: ChatRequest): Flow<String?> = merge(
        loadInitial(chatRequest),
        observeUseCaseTranslations(chatRequest),
        observePersistentChat(chatRequest)
    )
        .onEach { translations[getChatIdFor(chatRequest)] = it }
        .distinctUntilChanged()
        .flowOn(dispatchers.default)

    // Memory cache first, then the database, otherwise nothing.
    private fun loadInitial(key: ChatRequest): Flow<String?> {
        // A key already in the map wins even when its stored value is null, because
        // getCachedTranslation tests containsKey.
        val cached = getCachedTranslation(key)
        if (cached != null) {
            return cached
        }

        // The chat and database lookups run here, when the flow is built; flowOn only moves the
        // emission.
        val persistent = loadFromPersistentReader(key)
        if (persistent != null) {
            return persistent
        }

        return emptyFlow()
    }

    private fun observeUseCaseTranslations(key: ChatRequest): Flow<String?> {
        return getPersistentChatUseCase.observeRequest(key)
            .map<PersistentChat, String?> {
                // Chats rejected by canTranslate yield null, which also overwrites any earlier
                // value in the map.
                if (!translationsFeatureConfig.canTranslate(it)) {
                    null
                } else {
                    cacheStorage.getAliasById(it.chatInternalId)
                }
            }
            .flowOn(dispatchers.background)
    }

    private fun loadFromPersistentReader(key: ChatRequest): Flow<String?>? {
        // Returns null rather than an empty flow so that loadInitial falls through when the
        // database is not ready.
        if (!appDatabase.isReadable || !persistentChatReader.isDatabaseReady) {
            return null
        }

        val persistentChat = persistentChatReader.getChatByRequest(key) ?: return null
        return flowOf(appDatabase.chatTranslationsDao.getLang(persistentChat.chatInternalId))
            .flowOn(dispatchers.default)
    }

    private fun observePersistentChat(key: ChatRequest): Flow<String?> {
        return getPersistentChatUseCase.observeRequest(key)
            .flatMapLatest {
                if (!translationsFeatureConfig.canTranslate(it)) {
                    flowOf(null)
                } else {
                    // Forwards the second element of each pair whose first element equals this
                    // chat's internal id.
                    cacheObserver.observeLongStringChanges()
                        .filter { timestampedValue -> timestampedValue.first == it.chatInternalId }
                        .map { timestampedValue -> timestampedValue.second }
                        .flowOn(dispatchers.background)
                }
            }
    }

    // Requests sharing a request id share one map entry.
    private fun getChatIdFor(key: ChatRequest): String {
        return key.requestId
    }

    private fun getCachedTranslation(key: ChatRequest): Flow<String?>? {
        val chatId = getChatIdFor(key)
        return if (!translations.containsKey(chatId)) {
            null
        } else {
            flowOf(translations[chatId])
        }
    }
}
