package com.yandex.attachments.base.utils

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

/**
 * A LiveData of one-off events: each value set reaches every observer once, and is not handed again to an
 * observer that comes back or starts later.
 */
class LiveEvent<T> : MutableLiveData<T>() {

    private val wrappers = ArrayList<OnceObserver<T>>()

    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        super.observe(owner, OnceObserver(observer).also { wrappers.add(it) })
    }

    override fun observeForever(observer: Observer<in T>) {
        super.observeForever(OnceObserver(observer).also { wrappers.add(it) })
    }

    override fun removeObserver(observer: Observer<in T>) {
        val wrapper = wrappers.firstOrNull { it === observer || it.observer === observer } ?: return
        wrappers.remove(wrapper)
        super.removeObserver(wrapper)
    }

    override fun setValue(value: T) {
        for (wrapper in wrappers) {
            wrapper.pending = true
        }
        super.setValue(value)
    }

    private class OnceObserver<T>(val observer: Observer<in T>) : Observer<T> {
        var pending = false

        override fun onChanged(value: T) {
            if (pending) {
                pending = false
                observer.onChanged(value)
            }
        }
    }
}
