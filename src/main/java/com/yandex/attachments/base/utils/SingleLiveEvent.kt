/*
 * LiveData that hands each setValue to each observer at most once. Observers are wrapped, setValue
 * marks every wrapper pending, and a wrapper forwards a value only while it is pending.
 */
package com.yandex.attachments.base.utils

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer

import androidx.collection.ArraySet

/**
 * Delivers each value set through [setValue] only once to every registered observer.
 */
class SingleLiveEvent : MutableLiveData<Any?>() {

    /**
     * Holds the wrappers registered through observe or observeForever. setValue marks all of them,
     * and removeObserver deletes from this set.
     */
    private val observerWrappers = ArraySet<ObserverWrapper>()

    private fun wrap(observer: Observer<Any?>) : ObserverWrapper =
        ObserverWrapper(observer).also(observerWrappers::add)

    override fun observe(owner: LifecycleOwner, observer: Observer<Any?>) {
        super.observe(owner, wrap(observer))
    }

    override fun observeForever(observer: Observer<Any?>) {
        super.observeForever(wrap(observer))
    }

    override fun removeObserver(observer: Observer<Any?>) {
        if (observer is ObserverWrapper && observerWrappers.remove(observer)) {
            super.removeObserver(observer)
            return
        }
        // When given the caller's raw observer, this finds its wrapper and recurses with it so the
        // first branch runs. Only the first matching wrapper is removed.
        observerWrappers.firstOrNull { it.observer == observer }?.also {
            removeObserver(it)
        }
    }

    override fun setValue(value: Any?) {
        for (observerWrapper in observerWrappers) {
            observerWrapper.markPending()
        }
        super.setValue(value)
    }

    private class ObserverWrapper(val observer : Observer<Any?>) : Observer<Any?> {
        private var pending = false

        override fun onChanged(value: Any?) {
            // A newly registered observer that is handed the current value finds pending false and
            // drops it, so it sees only values set after it registered.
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
