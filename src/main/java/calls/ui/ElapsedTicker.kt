/*
 * Measures wall-clock time since a start date and publishes it as a flow of Duration2 values once
 * per second. startedAt is the only shared state: start sets it, stop clears it, and the ticking
 * loop ends at its next check once it is null.
 */
package calls.ui

import app.common.TimeProvider
import app.duration.Duration2
import app.factories.CoroutineDispatchers
import app.factories.ScopeProvider
import java.util.Date
import javax.inject.Inject
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.isActive

class ElapsedTicker @Inject constructor(
    private val clock: TimeProvider,
    private val coroutineDispatchers: CoroutineDispatchers,
    private val coroutineScopes: ScopeProvider
) {
    private var startedAt: Date? = null

    private val tickInterval = Duration2.fromMillis(Duration2.millisOf(seconds = 1))

    /**
     * Gives zero while stopped; for a start 2500 ms ago it gives 2500 ms.
     */
    fun getElapsed(): Duration2 = startedAt?.let {
        Duration2.fromMillis(clock.wallTimeMillis() - it.time)
    } ?: Duration2.fromMillis(0)

    // Emits the elapsed time once per tick until stopped or cancelled
    fun ticks(): Flow<Duration2> = flow {
        while (currentCoroutineContext().isActive && isRunning) {
            emit(getElapsed())
            delay(tickInterval.millis)
        }
    }.flowOn(coroutineDispatchers.io)

    val isRunning: Boolean get() = startedAt != null

    /**
     * The returned flow is cold, so startedAt is already set when a collector first checks
     * isRunning. A ticks() flow collected before start finishes without emitting.
     */
    fun start(startDate: Date) = ticks().also {
        startedAt = startDate
    }

    fun stop() {
        startedAt = null
    }

}
