package com.lanvivan.feature.reader2

import activityresult.ActivityResultData
import android.util.Size
import androidx.compose.runtime.Composable
import com.lanvivan.feature.reader2.components2.webview.ReaderWebView
import reader.Audiobook
import reader.NumerationWebView2
import readerstate.StateStore
import synthesis.SynthesisPanel

private class NotifySizeChangedReference(private val audiobook: Audiobook) : (Size) -> Unit {
    fun handle(size: Size) {
        audiobook.notifySizeChanged(size)
    }

    override fun invoke(size: Size) {
        handle(size)
    }
}

private class NotifyScrollChangedReference(private val audiobook: Audiobook) : (Int, Int) -> Unit {
    fun handle(x: Int, y: Int) {
        audiobook.notifyScrollChanged(x, y)
    }

    override fun invoke(x: Int, y: Int) {
        handle(x, y)
    }
}

private class TranslateSelectionHandler(
    private val view: ReaderWebView,
    private val audiobook: Audiobook,
) : suspend (NumerationWebView2.Event) -> Unit {
    // Evaluates the script in the web view and passes the result on; other events are ignored.
    suspend fun handle(event: NumerationWebView2.Event) {
        if (event is NumerationWebView2.Event.EvaluateScript) {
            val text = event.script
            audiobook.onScriptResult(view.evaluateScript(text))
        }
    }

    override suspend fun invoke(event: NumerationWebView2.Event) {
        handle(event)
    }
}

private object EmptyStateListener : (StateStore.State) -> Unit {
    fun handle(state: StateStore.State) {
        // no-op
    }

    override fun invoke(state: StateStore.State) {
        handle(state)
    }
}

private object ChangesResultMapper : (ActivityResultData) -> List<*> {
    fun map(result: ActivityResultData): List<*> {
        if (!result.isOk) return emptyList<Any?>()
        val intent = result.data
        val changes = intent?.getSerializableExtra("CHANGES")
        return changes as? List<*> ?: emptyList<Any?>()
    }

    override fun invoke(result: ActivityResultData): List<*> = map(result)
}

private fun BookReader2Activity.synthesisContent(): @Composable () -> Unit = {
    SynthesisPanel(
        audiobook.mediaPlayer,
        audiobook.alarmState.value,
        audiobook.sleepTimerState.value,
        bottomInset,
    )
}
