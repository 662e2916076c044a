/*
 * Provides recommended chats as a flow built on ListenableFlow with Unit parameters. When
 * discovery is off, the flow is a single empty result. Otherwise each user component coming from
 * the scheduler gets a listener on its recommended chats loader. Each loader callback is turned
 * into one result holding the chats that have an invite hash.
 */
package chatlist

import app.chat.admins.ListenableFlow
import app.factories.CoroutineDispatchers
import app.history.FlowHelpers
import app.imageloader.ExperimentFlags
import com.yandex.messaging.ChatUtils
import com.yandex.messaging.MessengerEnvironment
import com.yandex.messaging.core.net.entities.ChatData
import com.yandex.messaging.internal.authorized.RecommendedChatsLoader
import com.yandex.messaging.internal.authorized.UserComponentScheduler
import javax.inject.Inject
import javax.inject.Named
import experiments.ExperimentConfig
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.flow.callbackFlow
import android.content.SharedPreferences
import debug.Assertions

/**
 * Use case для получения рекомендованных чатов.
 */
class DiscoveryChatsUseCase @Inject constructor(
    private val experimentConfig: ExperimentConfig,
    private val userScopeBridge: UserComponentScheduler,
    private val dispatchers: CoroutineDispatchers,
    private val environment: MessengerEnvironment,
    @Named("sdk_view_preferences")
    private val viewPreferences: SharedPreferences
) : ListenableFlow<Unit, DiscoveryChatsUseCase.DiscoveryChatsResult>(
    dispatchers.io
) {
    /**
     * A plain class, so two results with equal content are still different objects, and the array
     * compares by reference. source carries the loader's state string.
     */
    class DiscoveryChatsResult(
        val data: Array<DiscoveryChatData>,
        val source: String? = null
    )

    data class DiscoveryChatData(
        val chatId: String,
        val inviteHash: String,
        val name: String?,
        val description: String?
    )

    override fun createFlow(params: Unit): Flow<DiscoveryChatsResult> {
        /**
         * The choice is made once, when the flow is created, so a preference change does not
         * switch a flow that is already built.
         */
        return if (shouldShowDiscovery()) {
            observeDiscoveryChats()
        } else {
            flowOf(DiscoveryChatsResult(data = emptyArray()))
        }
    }

    private fun shouldShowDiscovery(): Boolean {
        // This parses as (not disabled AND preference) OR team. A team environment therefore shows
        // discovery even when the experiment disables it. A missing "enable_discovery" preference
        // counts as true.
        return !ExperimentFlags.isDiscoveryDisabled(experimentConfig) &&
                viewPreferences.getBoolean(
                    "enable_discovery",
                    true
                ) ||
                ChatUtils.isTeamEnvironment(environment)
    }

    private fun observeDiscoveryChats(): Flow<DiscoveryChatsResult> {
        return FlowHelpers.callbackFlow(userScopeBridge)
            .transformLatest { userComponent ->
                emitAll(createChatsFlow(userComponent.recommendedChatsLoader))
            }
            .flowOn(dispatchers.main)
    }

    private fun createChatsFlow(recommendedChatsLoader: RecommendedChatsLoader): Flow<DiscoveryChatsResult> {
        return callbackFlow {
            // Подписываемся на обновления рекомендованных чатов
            val subscription = recommendedChatsLoader.subscribe(object : RecommendedChatsLoader.RecommendedChatsListener {
                override fun onChats(
                    data: Array<ChatData>,
                    state: String?
                ) {
                    // Chats without an inviteHash are dropped. For example, three chats with one
                    // missing hash give an array of two, and an assertion fails unless assertions
                    // are disabled.
                    val result = data.mapNotNull { chat ->
                        val discoveryChatData = chat.inviteHash?.let {
                            DiscoveryChatData(
                                chatId = chat.chatId,
                                name = chat.name,
                                description = chat.description,
                                inviteHash = it
                            )
                        } ?: run {
                            if (!Assertions.isDisabled()) {
                                Assertions.fail("discovery channel must have inviteHash. problem chat: ${chat.chatId}")
                            }
                            null
                        }
                        discoveryChatData
                    }.toTypedArray()
                    // trySend does not suspend, so it can be called directly from the listener
                    // callback.
                    trySend(DiscoveryChatsResult(result, state))
                }
            })

            // Runs when the collector is cancelled, for example on a new user component, and
            // closes the subscription if one was returned.
            awaitClose {
                subscription?.close()
            }
        }
    }

    /**
     * Observes with Unit, the only parameter value.
     */
    fun loadChats() = observe(Unit)
}
