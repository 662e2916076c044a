/*
 * Keeps the Future returned by BackgroundTasks.submit in m and, once its lifecycle owner is
 * destroyed, cancels it without interrupting a task that is already running.
 */
package com.yandex.attachments.chooser.camera.tile

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import java.util.concurrent.Future
import tasks.BackgroundTasks

internal class FutureCancelObserver : DefaultLifecycleObserver {

    private var future: Future<*>? = null

    fun m(owner: LifecycleOwner) {
        future = BackgroundTasks.submit(null)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        future?.cancel(false)
        future = null
    }
}
