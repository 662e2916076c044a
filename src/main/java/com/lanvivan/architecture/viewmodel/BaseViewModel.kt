package com.lanvivan.architecture.viewmodel

import interop.RxConverter
import app.events2.EventBus
import app.events2.EventDispatcher
import app.platform.CoroutineUtils
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lanvivan.common.logger.Logger
import com.lanvivan.common.notifier.ConnectivityNotifier
import io.reactivex.disposables.CompositeDisposable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.rx2.asFlow
import rx.subscriptions.CompositeSubscription

abstract class BaseViewModel @JvmOverloads constructor(
    tag: String = "BaseViewModel",
) : ViewModel(), EventDispatcher {

    protected val TAG: String = tag

    override val eventBus: EventBus = EventBus()

    protected val compositeDisposable = CompositeDisposable()
    /**
     * Both containers are released in onCleared, so subscriptions added here end with the view
     * model instead of outliving it.
     */
    protected val compositeSubscription = CompositeSubscription()

    /** The Rx subscriptions that end with the view model: [compositeDisposable] by other names. */
    protected val disposables: CompositeDisposable get() = compositeDisposable
    protected val autoUnsubscribe: CompositeDisposable get() = compositeDisposable
    /** The rx1 subscriptions that end with the view model: [compositeSubscription]. */
    protected fun subscriptions(): CompositeSubscription = compositeSubscription

    /**
     * Flow showing if device is connected now
     */
    val connectionState: StateFlow<Boolean> = RxConverter.toObservable(ConnectivityNotifier.observeNetworkType())
        .asFlow()
        .map { it.isConnected }
        .stateIn(viewModelScope, SharingStarted.Eagerly, true)

    // Connectivity at the moment the view model was created
    val isConnected: Boolean = connectionState.value



    protected open fun onError(e: Throwable) {
        // Override in derived classes to handle specific errors
    }

    /**
     * Failures inside the coroutine are logged at ERROR and passed to onError instead of escaping
     * viewModelScope.
     */
    protected fun launchSafe(action: suspend () -> Unit) =
        CoroutineUtils.launchSafeWith(viewModelScope, { action() }) {
            // The message is built and logged only when ERROR is at or above the logger's current
            // minimum priority.
            val priority = Logger.Priority.ERROR
            if (priority >= Logger.minPriority) {
                Logger.log(priority, TAG, "launchSafe():", it)
            }
            onError(it)
        }

    /**
     * Catches every Throwable from the action, so callers never see an exception; the result is
     * the action's value or onError's Unit.
     */
    fun runSafe(action: () -> Unit) =
        try {
            action()
        } catch (e: Throwable) {
            val priority = Logger.Priority.ERROR
            if (priority >= Logger.minPriority) {
                Logger.log(priority, TAG, "runSafe():", e)
            }
            onError(e)
        }

    /** Logs under the view model's tag; the message is built only when the priority is logged. */
    protected fun log(priority: Logger.Priority, throwable: Throwable? = null, message: () -> String) {
        if (priority >= Logger.minPriority) {
            Logger.log(priority, TAG, message(), throwable)
        }
    }

    protected fun logDebug(message: () -> String) = log(Logger.Priority.DEBUG, null, message)

    protected fun Throwable.logError(message: String) = log(Logger.Priority.ERROR, this) { message }

    protected fun logd(message: String) = log(Logger.Priority.DEBUG) { message }

    protected fun logw(message: String) = log(Logger.Priority.WARNING) { message }

    protected fun loge(message: String, throwable: Throwable? = null) = log(Logger.Priority.ERROR, throwable) { message }

    /** Launches in viewModelScope with the failure handling of [launchSafe]. */
    protected fun launchInScope(action: suspend () -> Unit) = launchSafe(action)

    /** Launches in viewModelScope with the failure handling of [launchSafe]. */
    protected fun launch(action: suspend CoroutineScope.() -> Unit) = launchSafe { coroutineScope(action) }

    override fun onCleared() {
        // Disposing makes the container reject later additions; clear only unsubscribes what it
        // holds now.
        compositeDisposable.dispose()
        compositeSubscription.clear()
        super.onCleared()
    }

}
