/*
 * Puts one active QuarkJs capability behind a stable handler and observer set. replaceJs attaches
 * a new capability and stacks the old one. When the active capability reports DESTROYED, the most
 * recently stacked one is reattached. Events fan out to handlers, state changes fan out to
 * observers, and commands go to the active capability.
 */
package app.quark.connection

import app.quark.js.Capability
import app.quark.js.JsEventObserver
import app.quark.js.QuarkJsCollector
import app.providers.Command
import app.providers.ExecutorError
import com.yandex.quark.js.QuarkJsState
import com.yandex.quark.js.event.Event
import com.yandex.quark.js.event.SuspendEventHandler
import com.yandex.quark.utils.Disposable
import com.yandex.quark.utils.Outcome
import com.yandex.quark.utils.failure
import java.util.concurrent.CopyOnWriteArraySet
import kotlin.collections.ArrayDeque
import kotlinx.coroutines.CoroutineScope

/**
 * Адаптер, за который можно прятать настоящий QuarkJs при смене или разрыве соединения.
 */
internal class QuarkJsConnectionManager(
    override val lifecycleScope: CoroutineScope
) : Capability, QuarkJsCollector, JsEventObserver, SuspendEventHandler {

    /**
     * Volatile so provide can read it without the lock; it is written only inside the synchronized
     * attach and detach.
     */
    @Volatile
    private var currentJs: Capability? = null
    private var connection: Disposable? = null
    private var state: QuarkJsState = QuarkJsState.NOT_CONNECTED

    private val eventHandlers = CopyOnWriteArraySet<SuspendEventHandler>()
    /**
     * A plain set, so every access is under the instance lock; eventHandlers is copy-on-write
     * because handle iterates it without the lock.
     */
    private val observers = LinkedHashSet<JsEventObserver>()

    // Вытесненные QuarkJs; после уничтожения текущего подключается последний из них
    private val pendingJs = ArrayDeque<Capability>()

    // region QuarkJs
    @Synchronized
    private fun attachJs(quarkJs: Capability) {
        currentJs = quarkJs
        // The manager subscribes itself so the capability's events reach handle; the Disposable is
        // kept to unsubscribe on detach.
        connection = quarkJs.addEventHandler(this)
        quarkJs.onLoaded(this)
    }

    @Synchronized
    private fun detachJs() {
        // Pairs with the onLoaded call in attachJs, undoing it before the reference is dropped.
        currentJs?.onFailed(this)
        currentJs = null
        connection?.dispose()
        connection = null
        notifyStateChanged(QuarkJsState.NOT_CONNECTED)
    }
    // endregion

    @Synchronized
    override fun onStateChanged(newState: QuarkJsState) {
        when (newState) {
            QuarkJsState.NOT_CONNECTED,
            QuarkJsState.CONNECTING,
            QuarkJsState.CONNECTED -> notifyStateChanged(newState)
            // Not forwarded, because detachJs reports NOT_CONNECTED. Example: replacing with A,
            // then B, then C stacks A and B; destroying C reattaches B, and destroying B then
            // reattaches A.
            QuarkJsState.DESTROYED -> {
                switchToNextPending()
            }
        }
    }

    private fun notifyStateChanged(newState: QuarkJsState) {
        state = newState
        observers.forEach { it.onStateChanged(newState) }
    }

    @Synchronized
    override fun replaceJs(quarkJs: Capability) {
        currentJs?.let {
            pendingJs.addLast(it)
            detachJs()
        }
        attachJs(quarkJs)
    }

    @Synchronized
    private fun switchToNextPending() {
        detachJs()
        if (pendingJs.isNotEmpty()) {
            attachJs(pendingJs.removeLast())
        }
        // Otherwise detachJs has already cleared currentJs and connection and notified
        // NOT_CONNECTED once.
    }

    override suspend fun handle(event: Event) {
        eventHandlers
            .filter { it.accepts(event) }
            .forEach { it.handle(event) }
    }

    private fun removeEventHandler(handler: SuspendEventHandler) {
        eventHandlers.remove(handler)
    }

    @Synchronized
    fun addObserver(observer: JsEventObserver) {
        observers.add(observer)
        // Replays the current state so a late observer starts in sync.
        observer.onStateChanged(state)
    }

    @Synchronized
    fun removeObserver(observer: JsEventObserver) {
        observers.remove(observer)
    }

    // region Impl
    override fun addEventHandler(eventHandler: SuspendEventHandler): Disposable {
        eventHandlers.add(eventHandler)
        return Disposable { removeEventHandler(eventHandler) }
    }

    override fun accepts(event: Event): Boolean {
        return eventHandlers
            .any { it.accepts(event) }
    }

    override fun provide(command: Command): Outcome<Any?> {
        // With nothing attached, commands fail with IsNotReady instead of waiting.
        return currentJs
            ?.provide(command)
            ?: failure(ExecutorError.IsNotReady)
    }
    // endregion

    override fun onLoaded(data: Any?) {
        // attachJs passes the manager here, so any argument that is not a JsEventObserver makes
        // the cast throw.
        addObserver(data as JsEventObserver)
    }

    override fun onFailed(data: Any?) {
        removeObserver(data as JsEventObserver)
    }
}
