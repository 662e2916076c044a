/*
 * Tracks a growing set of event holders added through subscribe and turns their WebView states
 * into one capability lifecycle state. A coroutine started at construction watches the set and
 * combines the latest state of every holder. The state is Active while any holder is Loading or
 * Running, and Inactive otherwise. The result is pushed into the ObservableLifecycle exposed as
 * lifecycle, which starts Inactive.
 */
package webchat.lifecycle

import ui.callbacks.ResultListener
import quark.capability.CapabilityLifecycleProvider
import com.yandex.quark.capability.lifecycle.CapabilityLifecycle
import com.yandex.quark.capability.lifecycle.CapabilityLifecycle.State.Active
import com.yandex.quark.capability.lifecycle.CapabilityLifecycle.State.Inactive
import com.yandex.quark.capability.lifecycle.ObservableLifecycle
import com.yandex.quark.utils.extension.mutate
import coroutine.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import launcher.launch
import loadstate.EventHolder
import loadstate.StatesProvider
import app.logging.level.Logger2
import web.state.WebViewState

/**
 * Derives the WebChat capability lifecycle state from the observed WebView states.
 */
class WebChatCapabilityLifecycleOwner(
    private val coroutineScope: CoroutineScope,
    private val logger: Logger2
) : CapabilityLifecycleProvider {

    /**
     * Each change to this set re-emits it, so flatMapLatest cancels the old combination and
     * rebuilds one over all holders.
     */
    private val observers = MutableStateFlow(emptySet<EventHolder>())
    private val stateFlow = ObservableLifecycle(Inactive)
    override val lifecycle: CapabilityLifecycle = stateFlow

    init {
        // Collection starts at construction, and the StateFlow replays its current set, so holders
        // added earlier or later are both picked up.
        observeLifecycleState()
    }

    fun subscribe(webViewEventsObservable: ResultListener) {
        val eventHolder = EventHolder()
        // The holder reports back to the same listener through onFailed, passing itself.
        eventHolder.callback = { webViewEventsObservable.onFailed(eventHolder) }
        webViewEventsObservable.onLoaded(eventHolder)
        // Every call creates a new holder, so subscribing one listener twice adds two entries.
        observers.mutate { add(eventHolder) }
    }

    private fun observeLifecycleState() {
        coroutineScope.launch("WebChatCapabilityLifecycleOwner-observe-lifecycle-state") {
            observers
                .flatMapLatest { it.toObserverFlow() }
                .collect { state ->
                    logger.debug(TAG, "WebChat capability lifecycle state changed to $state")
                    stateFlow.setState(state)
                }
        }
    }

    private fun Iterable<StatesProvider>.toObserverFlow(): Flow<CapabilityLifecycle.State> {
        return this
            .combineObservers()
            .distinctUntilChanged()
            .map { isActive ->
                if (isActive) Active else Inactive
            }
    }

    private fun Iterable<StatesProvider>.combineObservers(): Flow<Boolean> {
        // Each holder starts with null so the combined flow emits without waiting for all of them.
        val flows = this.map { holder ->
            holder.states.onStart<WebViewState?> { emit(null) }
        }
        // With an empty set, combine emits nothing, so the lifecycle keeps its last state. For
        // example, Running plus Paused gives true (Active), while Paused plus a holder still at
        // null gives false.
        return combine(flows) { states ->
            states.filterNotNull().any { holder -> holder.isError() }
        }
    }

    // True for the states that make the capability active.
    private fun WebViewState.isError(): Boolean {
        // The when has no else branch, so a new WebViewState subtype must be classified here
        // before this compiles.
        return when (this) {
            is WebViewState.Destroyed, is WebViewState.Attached, is WebViewState.Paused -> false
            is WebViewState.Loading, is WebViewState.Running -> true
        }
    }

    private companion object {
        private const val TAG = "WebChatCapabilityLifecycleOwner"
    }
}
