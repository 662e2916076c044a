/*
 * A LiveData for arbitrary action values that applies a value at once when posted from the main
 * thread, and queues it through LiveData when posted from any other thread; observers added
 * through observeOnMain receive only non-null values.
 */
package com.yandex.passport.internal.ui.util

import android.os.Looper
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData

class ActionDispatcher : MutableLiveData<Any?>() {

    /**
     * Отличие от исходного LiveData: при вызове из главного потока значение устанавливается сразу.
     */
    override fun postValue(value: Any?) {
        if (Looper.getMainLooper() == Looper.myLooper()) {
            setValue(value)
        } else {
            super.postValue(value)
        }
    }

    fun observeOnMain(owner: LifecycleOwner, observer: ChangeObserver) {
        // Null values are dropped here, so setting null replaces the stored value without
        // notifying the ChangeObserver.
        super.observe(owner) { if (it != null) observer.onChanged(it) }
    }

    companion object {
        fun create() = ActionDispatcher()

        @JvmStatic
        fun createWithValue(value: Any?): ActionDispatcher {
            return ActionDispatcher().apply { this.value = value }
        }
    }
}
