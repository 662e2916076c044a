/*
 * Holds an observe and a subscribe RxJava scheduler for subclasses. A null constructor argument
 * leaves the matching lateinit property unset, and because the setters are private it stays unset,
 * so reading it throws UninitializedPropertyAccessException.
 */
package app.scheduler

import rx.Scheduler

abstract class BaseSchedulers(observeScheduler: Scheduler?, subscribeScheduler: Scheduler?)  {
    // Kotlin subclasses read the properties, Java ones the getters below.
    @get:JvmName("observeScheduler")
    protected lateinit var observeScheduler: Scheduler
        private set
    @get:JvmName("subscribeScheduler")
    protected lateinit var subscribeScheduler: Scheduler
        private set

    init {
        observeScheduler?.let { this.observeScheduler = it }
        subscribeScheduler?.let { this.subscribeScheduler = it }
    }

    /**
     * The JvmName on the property getters frees the getObserveScheduler and getSubscribeScheduler
     * JVM signatures for these functions, which would otherwise clash.
     */
    protected fun getObserveScheduler(): Scheduler = this.observeScheduler

    protected fun getSubscribeScheduler(): Scheduler = this.subscribeScheduler

}
