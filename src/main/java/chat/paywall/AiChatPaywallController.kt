/*
 * Publishes whether the AI chat paywall should be shown. The first value is read synchronously
 * through isEnabled, and later values come from combining the subscription-change flow with the
 * feature-flag flow. combine emits only after both sources have produced a value, so the
 * synchronous first value covers the time before that.
 */
package chat.paywall

import app.characters.ui.CharactersStateProvider
import app.subscription.access.SubscriptionManager
import com.lanvivan.feature.flags.api.domain.FlagsManager
import com.lanvivan.feature.flags.api.domain.FlagsManager.Flag.AI_CHAT_PAYWALL_ENABLED
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class AiChatPaywallController @Inject constructor(
    private val subscriptionManager: SubscriptionManager,
    private val flagsManager: FlagsManager,
) : CharactersStateProvider {
    private val scope = CoroutineScope(Dispatchers.Main)

    /**
     * This must be declared above the init block so the flow exists before observePaywall writes
     * to it.
     */
    private val mutableState = MutableStateFlow(isEnabled())

    override fun states(): StateFlow<Boolean> = mutableState

    override fun isEnabled(): Boolean =
        !subscriptionManager.isPending() && flagsManager.isEnabled(AI_CHAT_PAYWALL_ENABLED)

    init {
        observePaywall()
    }

    /**
     * The flows are collected on the Main dispatcher in the controller's own scope for as long as
     * that scope lives.
     */
    private fun observePaywall() {
        combine(
            subscriptionManager.observeChanges(),
            flagsManager.observeFlag(AI_CHAT_PAYWALL_ENABLED),
        ) { isSubscribed, flagEnabled ->
            // show paywall when flag enable and user is not subscribed
            !isSubscribed && flagEnabled
        }
            .onEach { mutableState.value = it }
            .launchIn(scope)
    }
}
