/*
 * Two one-shot latches: each await suspends until its matching signal call, and returns
 * immediately if that signal already fired, since the flags are never reset.
 */
package profile2

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first

internal class SignalPair: SignalSource {
    private val firstSignal = MutableStateFlow(false)
    private val secondSignal = MutableStateFlow(false)

    override suspend fun awaitSecondSignal() {
        secondSignal.first { it }
    }

    override suspend fun awaitFirstSignal() {
        firstSignal.first { it }
    }

    fun signalSecond() {
        secondSignal.value = true
    }

    fun signalFirst() {
        firstSignal.value = true
    }
}
