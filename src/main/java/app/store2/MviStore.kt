/*
 * Runs a one-way state loop on the main thread. Intents passed to accept reach the executor's
 * push, and the executor reports back through a listener. Each message it sets is folded into the
 * current state by the reducer and published to state subscribers, and labels go to subscribeOnce
 * observers. Actions, from the executor or the bootstrapper, loop back into the executor's emit.
 * Intents are only routed after start has run, and dispose ends the bootstrapper, the executor and
 * the streams.
 */
package app.store2

import app.state3.ValueObserver
import app.state3.Reducer
import app.state3.StateHolder
import app.state3.StateStore
import app.ralmemex.RalmeMex
import reactive.core.Observer
import reactive.core.observer
import reactive.value.SubscriberFactory
import reactive.value.ValueFactory

internal class MviStore(
    initialState: Any,
    private val bootstrapper: ValueObserver?,
    private val executor: StateHolder,
    private val reducer: Reducer,
) : StateStore {

    private val intents = SubscriberFactory.create<Any>()
    private val actions = SubscriberFactory.create<Any>()
    private val stateSubject = ValueFactory.of(initialState)
    private val labels = SubscriberFactory.create<Any>()

    /**
     * Guards start so that a second call neither subscribes again nor attaches the executor again.
     */
    private var initialized = false

    override val state: Any
        get() = stateSubject.value

    override fun subscribe(observer: Observer) =
        stateSubject.subscribe(observer)

    override fun accept(intent: Any) {
        RalmeMex.assertMainThread()
        intents.onNext(intent)
    }

    override fun subscribeOnce(observer: Observer) =
        labels.subscribe(observer)

    override fun dispose() {
        RalmeMex.assertMainThread()
        if (!isDisposed) {
            bootstrapper?.dispose()
            executor.dispose()

            intents.onComplete()
            stateSubject.onComplete()
            labels.onComplete()
        }
    }

    fun start() {
        RalmeMex.assertMainThread()
        if (!initialized) {
            initialized = true
            // The intent and action subscriptions are made before the executor is attached and the
            // bootstrapper is invoked, so actions produced during startup already have a handler.
            intents.subscribe(
                observer {
                    handleIntent(it)
                })
            actions.subscribe(
                observer {
                    handleAction(it)
                })
            executor.attach(
                object : StateHolder.StateListener {
                    override fun onSet(message: Any) {
                        RalmeMex.assertMainThread()
                        if (!isDisposed) {
                            // With state S and message M, subscribers receive reducer.reduce(S,
                            // M), and the next message is reduced against that new value.
                            stateSubject.onNext(reducer.reduce(stateSubject.value, message))
                        }
                    }

                    override fun onClear(label: Any) {
                        RalmeMex.assertMainThread()
                        labels.onNext(label)
                    }

                    override fun onChange(action: Any) {
                        RalmeMex.assertMainThread()
                        actions.onNext(action)
                    }

                    override fun getState(): Any {
                        return stateSubject.value
                    }
                }
            )
            bootstrapper?.observe {
                RalmeMex.assertMainThread()
                actions.onNext(it)
            }
            bootstrapper?.invoke()
        }
    }

    private fun handleIntent(o: Any) {
        if (!isDisposed) {
            executor.push(o)
        }
    }

    private fun handleAction(o: Any) {
        if (!isDisposed) {
            executor.emit(o)
        }
    }


    /**
     * Disposal is judged by whether the state stream is still active, so there is no separate
     * flag, and dispose completes that stream.
     */
    val isDisposed
        get() = !stateSubject.isActive
}
