package app.logging6

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.yandex.plus.log.api.LogPriority
import logging2.PayLogger

/**
 * Logs each lifecycle event of the activity or fragment it observes, with the owner's class name.
 */
internal class FragmentLifecycleObserver(
    private val tag: String,
    private val logger: PayLogger,
) : LifecycleEventObserver {

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        logger.log(priority = LogPriority.INFO, tag = tag) {
            "${source.javaClass.simpleName}: $event"
        }
    }
}
