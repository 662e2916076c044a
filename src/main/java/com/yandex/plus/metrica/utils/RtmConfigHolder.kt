/*
 * Stores an RTM config string and a joined item list, and calls the subclass's applyUpdate
 * whenever either value actually changes. Both setters use double-checked locking: a cheap
 * volatile comparison outside the lock, then a recheck inside it, so concurrent identical writes
 * trigger only one update.
 */
package com.yandex.plus.metrica.utils

import logging.AppLog
import java.util.concurrent.locks.Lock
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock

internal abstract class RtmConfigHolder(
    private val logTag: String
) : RtmConfig {

    @Volatile
    private var config: String? = null

    @Volatile
    private var joinedList: String? = null

    private val lock: Lock = ReentrantLock()

    open override fun setConfig(config: String?) {
        if (this.config != config) {
            lock.withLock {
                if (this.config != config) {
                    this.config = config
                    // A new config clears the stored list, so a following setItems with the
                    // previous non-null items still counts as a change.
                    joinedList = null
                    updateSafely()
                }
            }
        }
    }

    open override fun setItems(list: List<String>?) {
        // For example, the list [a, b] becomes a;b, and a null list stays null.
        val joined = list?.joinToString(";")
        if (joinedList != joined) {
            lock.withLock {
                if (joinedList != joined) {
                    joinedList = joined
                    updateSafely()
                }
            }
        }
    }

    private fun updateSafely() {
        try {
            applyUpdate()
        } catch (t: Throwable) {
            AppLog.getLogger(logTag).warn("Can't update config for RTM!", t)
        }
    }

    protected abstract fun applyUpdate()

    protected fun getConfig(): String? = config
    protected fun getJoinedList(): String? = joinedList
}
