package com.lanvivan.common.logger

import java.util.HashMap

object Logger {
    /**
     * Only writeLog is abstract, so a lambda can serve as a Listener. The other hooks do nothing
     * unless overridden.
     */
    fun interface Listener {
        fun writeLog(priority: Priority, tag: String, message: String?, throwable: Throwable?)

        fun writeTagged(tag: String, message: String?, throwable: Throwable?) { }

        fun trackEvent(event: String, value: HashMap<String, Any?>?) { }

        fun recordThrowable(throwable: Throwable) { }

        fun setProperty(key: String, value: String?) { }

        fun onUserId(userId: String?) { }
    }

    var minPriority = Priority.VERBOSE
    var crashPredicate: (Throwable) -> Boolean = { false }
    private val listeners = mutableListOf<Listener>()

    /**
     * Calls below minPriority reach no listener. Throwables are also recorded only at ERROR or
     * WTF, and only when crashPredicate accepts them, which by default it never does.
     */
    fun log(priority: Priority, tag: String, message: String?, throwable: Throwable?) {
        if (priority >= minPriority) {
            listeners.forEach { it.writeLog(priority, tag, message, throwable) }
            if (priority >= Priority.ERROR && throwable != null && crashPredicate(throwable)) {
                listeners.forEach { it.recordThrowable(throwable) }
            }
        }
    }

    /**
     * Этот метод игнорирует [minPriority]. Он предназначен для ситуаций, где мы можем продолжить работу,
     * но при этом нужно учесть данное исключение.
     */
    fun logException(tag: String, message: String?, throwable: Throwable?) {
        listeners.forEach { it.writeTagged(tag, message, throwable) }
    }

    fun logEvent(event: String, additionInfo: HashMap<String, Any?>?) {
        listeners.forEach { it.trackEvent(event, additionInfo) }
    }

    /**
     * Adding the same listener twice makes it receive every call twice.
     */
    fun addListeners(vararg listeners: Listener) {
        this.listeners.addAll(listeners)
    }

    /**
     * Each pair is set on every listener, and the Logger is returned so calls can be chained.
     */
    fun putTags(vararg pairs: Pair<String, String?>): Logger {
        pairs.forEach { (key, value) ->
            listeners.forEach { it.setProperty(key, value) }
        }
        return this
    }

    fun setUserId(id: String?): Logger {
        listeners.forEach { it.onUserId(id) }
        return this
    }

    /**
     * Declaration order matters, because log compares priorities by it.
     */
    enum class Priority { VERBOSE, DEBUG, INFO, WARNING, ERROR, WTF }
}
