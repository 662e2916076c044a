/*
 * Connects callers on any thread to UserComponentManager, whose registration and callbacks are
 * kept on the logic looper. At construction, each wrapper posts its registration to a Handler on
 * that looper. When the manager reports a ready AuthorizedComponent, the wrapper passes it to its
 * delegate and keeps the result so teardown can close it. Cancelling or closing sets a one-shot
 * flag, posts the logic-thread teardown, and separately runs the delegate's cancel or close
 * through MainExecutors. runWithUserComponent instead gets the component from
 * UserComponentFlows.firstComponent inside the profile scope's context.
 */
package com.yandex.messaging.internal.authorized

import android.os.Handler
import android.os.Looper
import com.yandex.messaging.Cancellable
import com.yandex.messaging.profile.ProfileCoroutineScope
import dagger.Lazy
import il.Subscription
import javax.inject.Inject
import javax.inject.Named
import kotlinx.coroutines.withContext
import app.ui.util.MainExecutors
import wl.Assertions

/**
 * Creates component subscriptions on the logic thread; delegate cancellation and closing
 * are dispatched through [MainExecutors].
 *
 * All methods can be called from any thread.
 */
class UserComponentScheduler
@Inject
constructor(
    @param:Named("messenger_logic") private val logicLooper: Lazy<Looper>,
    private val userComponentHolder: Lazy<UserComponentManager>,
    private val profileCoroutineScope: ProfileCoroutineScope
) {
    suspend fun <T> runWithUserComponent(block: suspend (component: AuthorizedComponent) -> T): T {
        // Switches to the profile scope's coroutine context, so block runs there rather than in
        // the caller's context.
        return withContext(profileCoroutineScope.coroutineContext) {
            val component = UserComponentFlows.firstComponent(userComponentHolder.get())
            block(component)
        }
    }

    fun createSubscription(delegate: SubscriptionDelegate): Cancellable {
        return ThreadBoundSubscription(delegate)
    }

    fun observeComponent(delegate: ComponentObserver): Subscription {
        return ThreadBoundObserver(delegate)
    }

    /**
     * [createSubscription] is called on the logic thread.
     */
    interface SubscriptionDelegate {
        fun createSubscription(component: AuthorizedComponent): Cancellable
        fun cancel() = Unit
    }

    /**
     * [attach] and [onDetach] are called on the logic thread.
     */
    fun interface ComponentObserver {
        fun attach(component: AuthorizedComponent): Subscription

        fun onDetach() = Unit

        fun close() = Unit
    }

    private inner class ThreadBoundSubscription(
        private val delegate: SubscriptionDelegate
    ) : Cancellable, UserComponentManager.ComponentListener {

        /**
         * Posts to this handler run on the logic looper in posting order, so a teardown posted by
         * cancel runs after the initial subscribe.
         */
        private val handler = Handler(logicLooper.get())

        /**
         * Listener registration with the manager, cleared once a component arrives or on teardown.
         */
        private var subscription: Subscription? = null
        /**
         * Holds what the delegate returned for the ready component, and is cancelled on teardown.
         */
        private var pendingDelegate: Cancellable? = null
        /**
         * Guards against repeated cancel, so only the first call posts teardown and notifies the
         * delegate.
         */
        private var cancelled = false

        init {
            handler.post {
                subscribe()
            }
        }

        override fun cancel() {
            if (cancelled) {
                return
            }
            cancelled = true
            handler.post { unsubscribe() }
            // Runs on the main executor independently of the posted unsubscribe, so the two may
            // finish in either order.
            MainExecutors.execute { delegate.cancel() }
        }

        private fun unsubscribe() {
            Assertions.assertSame(logicLooper.get(), Looper.myLooper())
            subscription?.close()
            subscription = null
            pendingDelegate?.cancel()
            pendingDelegate = null
        }

        private fun subscribe() {
            Assertions.assertSame(logicLooper.get(), Looper.myLooper())
            Assertions.assertNull(pendingDelegate)
            Assertions.assertNull(subscription)
            // Registers this wrapper as a listener and keeps the returned subscription so teardown
            // can close it.
            subscription = userComponentHolder.get().subscribe(this)

        }

        override fun onComponentReady(component: AuthorizedComponent) {
            Assertions.assertSame(logicLooper.get(), Looper.myLooper())
            Assertions.assertNull(pendingDelegate)
            // Stops listening once a component has arrived; the assertion above expects
            // createSubscription to run only once per wrapper.
            subscription?.close()
            subscription = null
            pendingDelegate = delegate.createSubscription(component)
        }
    }

    private inner class ThreadBoundObserver(
        private val delegate: ComponentObserver
    ) : Subscription, UserComponentManager.ComponentListener {
        private val handler = Handler(logicLooper.get())

        private var subscription: Subscription? = null
        /**
         * Result of delegate.attach, kept until teardown; whether it is set decides if onDetach is
         * called.
         */
        private var pendingSubscription: Subscription? = null
        private var cancelled = false

        init {
            handler.post {
                subscribe()
            }
        }

        private fun subscribe() {
            Assertions.assertSame(logicLooper.get(), Looper.myLooper())
            subscription = userComponentHolder.get().subscribe(this)
        }

        override fun close() {
            if (cancelled) {
                return
            }
            cancelled = true
            // Drops the subscribe post if it has not run yet, so closing right after construction
            // never registers with the manager.
            handler.removeCallbacksAndMessages(null)
            handler.post { unsubscribe() }
            MainExecutors.execute { delegate.close() }
        }

        private fun unsubscribe() {
            Assertions.assertSame(logicLooper.get(), Looper.myLooper())
            // Calls onDetach only after attach has happened, and before the attached subscription
            // is closed.
            if (pendingSubscription != null) {
                delegate.onDetach()
                pendingSubscription?.close()
                pendingSubscription = null
            }
            subscription?.close()
            subscription = null
        }

        override fun onComponentReady(component: AuthorizedComponent) {
            Assertions.assertSame(logicLooper.get(), Looper.myLooper())
            // Expects at most one attach per wrapper; a second ready component while attached
            // fails this assertion.
            Assertions.assertNull(pendingSubscription)
            pendingSubscription = delegate.attach(component)
        }
    }
}
