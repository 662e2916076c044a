package com.lanvivan.app.audio2.ui

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlin.jvm.internal.FunctionReferenceImpl
import app.book.model.Audiobook
import scope.TaskScope
import unavailability.Unavailability

/**
 * Hand-written function reference bound to a PlayerViewModel receiver; arity 1 and the JVM
 * signature string must match trackSyncAudioTextDialogShown(String) or reflection and equality on
 * the reference disagree with the real method.
 */
private class TrackSyncDialogShownRef(
    receiver: Any,
) : FunctionReferenceImpl(
    1,
    receiver,
    PlayerViewModel::class.java,
    "trackSyncAudioTextDialogShown",
    "trackSyncAudioTextDialogShown(Ljava/lang/String;)V",
    0,
), Function1<String, Unit> {
    override fun invoke(p1: String) {
        (receiver as PlayerViewModel).trackSyncAudioTextDialogShown(p1)
    }
}

/**
 * Cold flow: each collect subscribes to the source again and maps through a fresh MappedCollector.
 */
private class MappedFlow(
    private val source: Flow<Audiobook>,
    private val activity: Player2Activity,
) : Flow<Unavailability> {
    override suspend fun collect(collector: FlowCollector<Unavailability>) {
        source.collect(MappedCollector(collector, activity))
    }
}

// Maps each audiobook to its unavailability state and emits only non-null results.
private class MappedCollector(
    private val collector: FlowCollector<Unavailability>,
    private val activity: Player2Activity,
) : FlowCollector<Audiobook> {
    override suspend fun emit(value: Audiobook) {
        // The paywall flag is read from the view model on every emission, so a change takes effect
        // from the next audiobook without resubscribing.
        val resol =
            Unavailability.create(value, true, activity.viewModelOf().isPaywallRequired(), false)
        // A null result means nothing is emitted, so downstream only sees audiobooks that have an
        // unavailability state.
        if (resol != null) collector.emit(resol)
    }
}

/**
 * Each task class wraps one activity observer; the TaskScope argument is ignored and the call
 * suspends for as long as that observer runs.
 */
private class Player2ActivityTaskI(private val activity: Player2Activity) {
    suspend operator fun invoke(scope: TaskScope) {
        activity.observeDownloadProgressFor()
    }
}

private class Player2ActivityTaskJ(private val activity: Player2Activity) {
    suspend operator fun invoke(scope: TaskScope) {
        activity.runObserveArrowIcon()
    }
}

private class Player2ActivityTaskK(private val activity: Player2Activity) {
    suspend operator fun invoke(scope: TaskScope) {
        activity.runObserveSyncContent()
    }
}

private class Player2ActivityTaskL(private val activity: Player2Activity) {
    suspend operator fun invoke(scope: TaskScope) {
        activity.runObserveReaderButton()
    }
}

private class Player2ActivityTaskM(private val activity: Player2Activity) {
    suspend operator fun invoke(scope: TaskScope) {
        activity.runObserveDialogRequests()
    }
}

private class Player2ActivityTaskN(private val activity: Player2Activity) {
    suspend operator fun invoke(scope: TaskScope) {
        activity.runObserveEvents()
    }
}

private class Player2ActivityTaskO(private val activity: Player2Activity) {
    suspend operator fun invoke(scope: TaskScope) {
        activity.runObservePlayPause()
    }
}

private class Player2ActivityTaskP(private val activity: Player2Activity) {
    suspend operator fun invoke(scope: TaskScope) {
        activity.runObserveProgress()
    }
}

private class Player2ActivityTaskQ(private val activity: Player2Activity) {
    suspend operator fun invoke(scope: TaskScope) {
        activity.observeChapterControlsToggleFor()
    }
}

private class Player2ActivityTaskR(private val activity: Player2Activity) {
    suspend operator fun invoke(scope: TaskScope) {
        activity.runObserveButtonsEnabled()
    }
}

private class Player2ActivityTaskS(private val activity: Player2Activity) {
    suspend operator fun invoke(scope: TaskScope) {
        activity.runObserveRewindSeconds()
    }
}
