/*
 * Serves as a coroutine scope on the main dispatcher whose Job is created on demand and can be
 * replaced by a child of another context's Job. Each Job installed through setJob reports a
 * session-close event when it completes, whether it finished or was cancelled. close cancels the
 * current Job, and the next use of coroutineContext then creates a fresh one.
 */
package com.yandex.passport.sloth

import com.yandex.passport.common.Session
import com.yandex.passport.common.coroutine.CoroutineDispatchers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlin.coroutines.CoroutineContext
import javax.inject.Inject

internal class CoroutineScopeHolder @Inject constructor(
    private val dispatchers: CoroutineDispatchers,
    private val reporter: SlothReporter
) : CoroutineScope, Session {

    private var job: Job? = null

    private fun getJob(): Job {
        // A Job is created only when none is held, so repeated reads of coroutineContext share one
        // Job until it is reset.
        return job ?: Job().also { setJob(it) }
    }

    private fun setJob(value: Job?) {
        job = value
        // The completion handler runs on cancellation as well as normal completion, so each
        // installed Job yields one close event.
        value?.invokeOnCompletion { onJobCancelled(it) }
    }

    /**
     * Пересоздание джоб с отменой предыдущей.
     *
     * @param context контекст, который предоставляет родительский джоб
     */
    fun resetJob(context: CoroutineContext) {
        job?.cancel()
        // Passing the context's Job as parent makes the new Job its child, so cancelling the
        // parent cancels it; with no Job in the context it is standalone.
        setJob(Job(context[Job]))
    }

    override val coroutineContext: CoroutineContext
        get() = dispatchers.main + getJob()

    private fun onJobCancelled(cause: Throwable?) {
        reporter.reportEvent(SlothMetricaEvent.SessionCloseEvent)
    }

    override fun close() {
        // With no Job held this creates one and cancels it at once, so a close event is still
        // reported.
        getJob().cancel()
    }
}
