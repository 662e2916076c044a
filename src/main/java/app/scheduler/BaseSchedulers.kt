package app.scheduler

import rx.Scheduler

/**
 * A null argument leaves that scheduler unset, so the matching getter throws
 * UninitializedPropertyAccessException when called.
 */
abstract class BaseSchedulers(observeScheduler: Scheduler?, subscribeScheduler: Scheduler?)  {
    private lateinit var observeScheduler: Scheduler
    private lateinit var subscribeScheduler: Scheduler

    init {
        observeScheduler?.let { this.observeScheduler = it }
        subscribeScheduler?.let { this.subscribeScheduler = it }
    }

    protected fun getObserveScheduler(): Scheduler = this.observeScheduler

    protected fun getSubscribeScheduler(): Scheduler = this.subscribeScheduler

}
