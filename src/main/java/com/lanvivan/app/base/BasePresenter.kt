package com.lanvivan.app.base

import app.notifier.ChangeBus
import com.lanvivan.architecture.presenter.Presenter
import com.lanvivan.core.domain.utils.ChangeType
import io.reactivex.disposables.CompositeDisposable
import rx.Observable
import rx.subjects.BehaviorSubject
import rx.subjects.PublishSubject
import rx.subscriptions.CompositeSubscription

/**
 * Base of the screen presenters: holds the view state the view renders (the last one is replayed
 * to a new observer) and sends one-off events; the work it starts is kept in [subscriptions]
 * (RxJava 1) and [disposables] (RxJava 2) and released by [destroy].
 */
abstract class BasePresenter<VS : Presenter.ViewStateSnapshot, E : Presenter.ViewEvent>(
    @JvmField protected val TAG: String? = null,
) {
    protected val subscriptions = CompositeSubscription()
    protected val disposables = CompositeDisposable()

    private val viewStates = BehaviorSubject.create<VS>()
    private val events = PublishSubject.create<E>()

    /** The current view state; reading it before one was set throws. */
    var viewState: VS
        get() = viewStateSnapshot()
        @JvmName("assignViewState")
        set(value) = setViewState(value)

    fun viewStateSnapshotIfExists(): VS? = viewStates.value

    fun viewStateSnapshot(): VS =
        viewStateSnapshotIfExists() ?: throw IllegalStateException("Call setViewState(VS) first")

    fun setViewState(viewState: VS) {
        viewStates.onNext(viewState)
    }

    /** The reducer gets the current state as receiver and as argument: `{ copy(...) }` or `{ it.copy(...) }`. */
    protected fun updateViewState(reducer: VS.(VS) -> VS) {
        val current = viewStateSnapshot()
        setViewState(current.reducer(current))
    }

    fun sendEvent(event: E) {
        events.onNext(event)
    }

    /** The view states for the view to render, starting with the current one. */
    fun viewStateObservable(): Observable<VS> = viewStates.asObservable()

    /** The one-off events for the view; only those sent while it observes reach it. */
    fun eventObservable(): Observable<E> = events.asObservable()

    /** Tells the other screens (not this presenter) that [value] was edited. */
    protected fun notifyChanged(value: Any) = ChangeBus.post(value, ChangeType.EDITED, this)

    protected fun notifyCreated(value: Any) = ChangeBus.post(value, ChangeType.CREATED, this)

    protected fun notifyRemoved(value: Any) = ChangeBus.post(value, ChangeType.REMOVED, this)

    /** Drops the running work; the presenter can start new work afterwards. */
    protected fun unsubscribe() {
        subscriptions.clear()
        disposables.clear()
    }

    open fun destroy() {
        subscriptions.unsubscribe()
        disposables.dispose()
    }
}
