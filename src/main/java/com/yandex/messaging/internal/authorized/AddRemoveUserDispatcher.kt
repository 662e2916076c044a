/*
 * Relays add/remove-user results from the messenger logic looper to listeners on the main thread.
 * Listeners are added and removed on the main thread, and each notify call must come from the
 * logic looper. Every notification is posted to the main handler, so the listener set is only
 * iterated on the main thread.
 */
package com.yandex.messaging.internal.authorized

import android.os.Handler
import android.os.Looper
import app.common.ThreadUtils
import com.yandex.messaging.core.net.entities.chatcreate.AddRemoveUserError
import dagger.Lazy
import app.collections3.ListenerSet
import javax.inject.Inject
import javax.inject.Named
import assertions.Assertions

class AddRemoveUserDispatcher @Inject constructor(
    @param:Named("messenger_logic") private val logicLooper: Lazy<Looper>,
) {
    private val mainHandler: Handler = Handler(Looper.getMainLooper())
    private val listeners = ListenerSet<AddRemoveUserListener>()

    fun addListener(listener: AddRemoveUserListener) {
        ThreadUtils.requireMainThread()
        listeners.add(listener)
    }

    fun notifyErrors(errors: Array<AddRemoveUserError?>?) {
        // A null or empty error array is dropped here, before the looper check, and nothing is
        // posted.
        if (errors == null || errors.size <= 0) {
            return
        }

        Assertions.checkLooper(logicLooper.get(), Looper.myLooper())
        mainHandler.post {
            for (l in listeners) {
                l.onErrors(errors)
            }
        }
    }

    fun notifyChanged() {
        Assertions.checkLooper(logicLooper.get(), Looper.myLooper())
        mainHandler.post { for (listener in listeners) listener.onChanged() }
    }

    fun removeListener(listener: AddRemoveUserListener) {
        ThreadUtils.requireMainThread()
        listeners.remove(listener)
    }

    interface AddRemoveUserListener {
        fun onErrors(errors: Array<AddRemoveUserError?>)

        fun onChanged()
    }
}
