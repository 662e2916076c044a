package com.yandex.attachments.base.utils

import androidx.lifecycle.I_2
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer

import collections.PermissionList

/**
 * Delivers each value set through [p] only once to every registered observer.
 */
class SingleLiveEvent : I_2<Any?>() {

    /**
     * Observers are wrapped so each has its own pending flag.
     */
    private val observerWrappers = PermissionList<ObserverWrapper>()

    private fun wrap(observer: Observer<Any?>) : ObserverWrapper =
        ObserverWrapper(observer).also(observerWrappers::add)

    override fun i(owner: LifecycleOwner, observer: Observer<Any?>) {
        super.i(owner, wrap(observer))
    }

    override fun j(observer: Observer<Any?>) {
        super.j(wrap(observer))
    }

    /**
     * Callers may pass either the wrapper or the observer they registered; the second case looks
     * up its wrapper and removes that.
     */
    override fun n(observer: Observer<Any?>) {
        if (observer is ObserverWrapper && observerWrappers.remove(observer)) {
            super.n(observer)
            return
        }
        observerWrappers.firstOrNull { it.observer == observer }?.also {
            n(it)
        }
    }

    /**
     * Pending must be set on every wrapper before delivery, or onChanged would drop the new value.
     */
    override fun p(value: Any?) {
        for (observerWrapper in observerWrappers) {
            observerWrapper.markPending()
        }
        super.p(value)
    }

    private class ObserverWrapper(val observer : Observer<Any?>) : Observer<Any?> {
        private var pending = false

        /**
         * A redelivery of an already seen value, as on lifecycle restart, finds pending false and
         * is skipped.
         */
        override fun onChanged(value: Any?) {
            if (pending){
                pending = false
                observer.onChanged(value)
            }
        }

        fun markPending() {
            pending = true
        }
    }
}
