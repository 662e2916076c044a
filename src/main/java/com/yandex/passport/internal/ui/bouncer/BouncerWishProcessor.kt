/*
 * Funnels bouncer events into one shared flow that consumers read through getStateFlow. sendWish
 * pushes an event directly. proceedWithWebCase instead waits in the background for a web case's
 * result and then emits a challenge result event. Both paths launch their pending emissions in a
 * scope created from the activity's lifecycle scope.
 */
package com.yandex.passport.internal.ui.bouncer

import androidx.activity.ComponentActivity
import androidx.lifecycle.lifecycleScope
import com.yandex.passport.api.PassportTheme
import com.yandex.passport.common.core.Uid
import com.yandex.passport.common.coroutine.ScopeFactory
import com.yandex.passport.common.logger.LogLevel
import com.yandex.passport.common.logger.PassportLogger
import com.yandex.passport.common.mvi.MviProcessor
import com.yandex.passport.internal.ui.bouncer.model.BouncerEvent
import com.yandex.passport.internal.ui.common.web.WebCaseNext
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

internal class BouncerWishProcessor @Inject constructor(activity: ComponentActivity) : MviProcessor<BouncerEvent> {
    private val scope: CoroutineScope = ScopeFactory.create(activity.lifecycleScope)

    /**
     * A default MutableSharedFlow has no replay and no buffer. Events are not kept for collectors
     * that subscribe later, and emit suspends until the subscribers take each value.
     */
    private val wishChannel = MutableSharedFlow<BouncerEvent>()
    override fun getStateFlow(): SharedFlow<BouncerEvent> = wishChannel.asSharedFlow()

    /**
     * Returns the same data object right away. The result is awaited in a launched coroutine, so
     * the caller is never blocked by the web case.
     */
    fun proceedWithWebCase(uid: Uid, data: WebCaseNext<Boolean>, theme: PassportTheme): WebCaseNext<Boolean> {
        scope.launch {
            // Suspends until the web case completes its result. The uid and theme passed in are
            // then attached to the event.
            val result = data.resultChannel.await()
            wishChannel.emit(BouncerEvent.OnChallengeResult(uid, result, theme))
        }

        return data
    }

    fun sendWish(wish: BouncerEvent) {
        if (PassportLogger.isEnabled) {
            PassportLogger.log(LogLevel.DEBUG, null, "new wish $wish")
        }
        // Fast path; when no collector is subscribed or tryEmit fails, the emit waits in the scope
        // for a collector, so the wish is delivered later rather than dropped.
        if (wishChannel.subscriptionCount.value == 0 || !wishChannel.tryEmit(wish)) {
            scope.launch {
                // Suspends until at least one collector is subscribed, so the emit below has a
                // receiver.
                wishChannel.subscriptionCount.first { it > 0 }
                wishChannel.emit(wish)
            }
        }
    }
}
