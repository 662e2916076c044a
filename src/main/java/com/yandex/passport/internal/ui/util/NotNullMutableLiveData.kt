package com.yandex.passport.internal.ui.util

import androidx.lifecycle.MutableLiveData

/**
 * LiveData that holds a value from the start, so its value is never null before the first set.
 */
class NotNullMutableLiveData<T : Any> private constructor(initialValue: T) : MutableLiveData<T>(initialValue) {

    override fun getValue(): T = super.getValue()!!

    companion object {
        @JvmStatic
        fun <T : Any> create(initialValue: T): NotNullMutableLiveData<T> = NotNullMutableLiveData(initialValue)
    }
}
