/*
 * Routes log lines, handled exceptions, analytics events and user metadata to each registered
 * listener, held in one shared list in registration order. log filters by minPriority and, for
 * ERROR and above with a throwable, also asks crashPredicate whether to send it as an unknown
 * error. Listeners must be added before the calls whose output should reach them, since nothing is
 * buffered. Most aliases and shorthands funnel into log, logException, logEvent, putTags or
 * setUserId.
 */
package com.lanvivan.common.logger

import java.util.HashMap

object Logger {
    /**
     * Only log is abstract, so a lambda can serve as a Listener. The other hooks do nothing
     * unless overridden.
     */
    fun interface Listener {
        fun log(priority: Priority, tag: String, message: String?, throwable: Throwable?)

        fun logError(tag: String, message: String?, throwable: Throwable?) { }

        fun reportEvent(name: String, params: HashMap<String, Any>?) { }

        fun sendUnknownError(throwable: Throwable) { }

        fun setMeta(key: String, value: String?) { }

        fun setUserIdentity(identity: String?) { }
    }

    /**
     * The JVM names avoid a clash with the getMinPriority and setMinPriority functions below, so
     * Java callers reach the property through currentMinPriority and changeMinPriority.
     */
    @get:JvmName("currentMinPriority")
    @set:JvmName("changeMinPriority")
    var minPriority = Priority.VERBOSE
    /**
     * Defaults to false, so sendUnknownError reaches no listener until setErrorFilter or this
     * property supplies a predicate.
     */
    var crashPredicate: (Throwable) -> Boolean = { false }
    private val listeners = mutableListOf<Listener>()

    fun log(priority: Priority, tag: String, message: String?, throwable: Throwable?) {
        // Priority comparison follows enum declaration order, e.g. with minPriority WARNING, INFO
        // is dropped and ERROR passes.
        if (priority >= minPriority) {
            listeners.forEach { it.log(priority, tag, message, throwable) }
            // The throwable is logged first and only then offered to sendUnknownError, so
            // listeners see both calls for the same error.
            if (priority >= Priority.ERROR && throwable != null && crashPredicate(throwable)) {
                listeners.forEach { it.sendUnknownError(throwable) }
            }
        }
    }

    /**
     * Этот метод игнорирует [minPriority]. Он предназначен для ситуаций, где мы можем продолжить работу,
     * но при этом нужно учесть данное исключение.
     */
    fun logException(tag: String, message: String?, throwable: Throwable?) {
        // Calls each listener's logError hook, which does nothing unless the listener overrides
        // it.
        listeners.forEach { it.logError(tag, message, throwable) }
    }

    fun logEvent(event: String, additionInfo: HashMap<String, Any>?) {
        listeners.forEach { it.reportEvent(event, additionInfo) }
    }

    fun addListeners(vararg listeners: Listener) {
        // Duplicates are not filtered, so adding one listener twice makes it receive every call
        // twice.
        this.listeners.addAll(listeners)
    }

    fun putTags(vararg pairs: Pair<String, String?>): Logger {
        // Each pair becomes one setMeta call on every listener; returning this lets the calls
        // chain.
        pairs.forEach { (key, value) ->
            listeners.forEach { it.setMeta(key, value) }
        }
        return this
    }

    fun setUserId(id: String?): Logger {
        listeners.forEach { it.setUserIdentity(id) }
        return this
    }

    // Other names the callers use for the calls above.
    val instance: Logger get() = this
    val logger: Logger get() = this
    val level: Priority get() = minPriority
    fun currentLevel(): Priority = minPriority
    fun minPriority(): Priority = minPriority
    fun getMinPriority(): Priority = minPriority
    fun setMinPriority(priority: Priority) { minPriority = priority }
    fun setErrorFilter(filter: (Throwable) -> Boolean) { crashPredicate = filter }
    fun addLoggers(vararg listeners: Listener) = addListeners(*listeners)
    fun withUserId(id: String?): Logger = setUserId(id)
    /**
     * The map is copied into a HashMap because reportEvent takes that type; a null map stays null.
     */
    fun logAnalyticsEvent(event: String, additionInfo: Map<String, Any>?) = logEvent(event, additionInfo?.let { HashMap(it) })
    fun logAnalyticsError(tag: String, message: String?, throwable: Throwable?) = logException(tag, message, throwable)
    fun e(priority: Priority, tag: String, message: String?, throwable: Throwable?) = log(priority, tag, message, throwable)

    /**
     * Per-priority shorthands. The lambda forms build their message only when the priority passes
     * minPriority.
     */
    inline fun at(priority: Priority, tag: String, throwable: Throwable?, message: () -> String) {
        // The check here repeats the one in log so that message() is never evaluated for dropped
        // priorities; being inline, the lambda costs no allocation.
        if (priority >= minPriority) log(priority, tag, message(), throwable)
    }

    /**
     * Differs from the String overload by taking the message last as a lambda, so callers can
     * write log(priority, tag) { ... }.
     */
    inline fun log(priority: Priority, tag: String, throwable: Throwable? = null, message: () -> String) =
        at(priority, tag, throwable, message)

    fun v(tag: String, message: String?, throwable: Throwable? = null) = log(Priority.VERBOSE, tag, message, throwable)
    inline fun v(tag: String, throwable: Throwable? = null, message: () -> String) = at(Priority.VERBOSE, tag, throwable, message)
    fun d(tag: String, message: String?, throwable: Throwable? = null) = log(Priority.DEBUG, tag, message, throwable)
    inline fun d(tag: String, throwable: Throwable? = null, message: () -> String) = at(Priority.DEBUG, tag, throwable, message)
    inline fun debug(tag: String, throwable: Throwable? = null, message: () -> String) = at(Priority.DEBUG, tag, throwable, message)
    inline fun ddlog(tag: String, throwable: Throwable? = null, message: () -> String) = at(Priority.DEBUG, tag, throwable, message)
    inline fun logDebug(tag: String, throwable: Throwable? = null, message: () -> String) = at(Priority.DEBUG, tag, throwable, message)
    fun i(tag: String, message: String?, throwable: Throwable? = null) = log(Priority.INFO, tag, message, throwable)
    inline fun i(tag: String, throwable: Throwable? = null, message: () -> String) = at(Priority.INFO, tag, throwable, message)
    inline fun info(tag: String, throwable: Throwable? = null, message: () -> String) = at(Priority.INFO, tag, throwable, message)
    fun info(tag: String, message: String?, throwable: Throwable? = null) = log(Priority.INFO, tag, message, throwable)
    fun w(tag: String, message: String?, throwable: Throwable? = null) = log(Priority.WARNING, tag, message, throwable)
    inline fun w(tag: String, throwable: Throwable? = null, message: () -> String) = at(Priority.WARNING, tag, throwable, message)
    fun warn(tag: String, message: String?, throwable: Throwable? = null) = log(Priority.WARNING, tag, message, throwable)
    inline fun warn(tag: String, throwable: Throwable? = null, message: () -> String) = at(Priority.WARNING, tag, throwable, message)
    fun warning(tag: String, message: String?, throwable: Throwable? = null) = log(Priority.WARNING, tag, message, throwable)
    inline fun logWarning(tag: String, throwable: Throwable? = null, message: () -> String) = at(Priority.WARNING, tag, throwable, message)
    fun e(tag: String, message: String?, throwable: Throwable? = null) = log(Priority.ERROR, tag, message, throwable)
    inline fun e(tag: String, throwable: Throwable? = null, message: () -> String) = at(Priority.ERROR, tag, throwable, message)
    fun error(tag: String, message: String?, throwable: Throwable? = null) = log(Priority.ERROR, tag, message, throwable)
    inline fun error(tag: String, throwable: Throwable? = null, message: () -> String) = at(Priority.ERROR, tag, throwable, message)
    inline fun logError(tag: String, throwable: Throwable? = null, message: () -> String) = at(Priority.ERROR, tag, throwable, message)
    /**
     * Tags the line with the simple name of T, e.g. logErrorM<Foo> { ... } logs under the tag Foo.
     */
    inline fun <reified T> logErrorM(throwable: Throwable? = null, message: () -> String) = at(Priority.ERROR, T::class.java.simpleName, throwable, message)
    inline fun wtf(tag: String, throwable: Throwable? = null, message: () -> String) = at(Priority.WTF, tag, throwable, message)

    /**
     * Declaration order is the severity order that every minPriority check compares by.
     */
    enum class Priority { VERBOSE, DEBUG, INFO, WARNING, ERROR, WTF }
}
