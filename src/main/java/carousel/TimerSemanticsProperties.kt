package carousel

import androidx.compose.ui.semantics.SemanticsPropertyKey
import com.lanvivan.app.audio2.ui.timer.TimerViewState

/** Semantics keys the timer views set. */
object TimerSemanticsProperties {
    val TimerViewStateType = SemanticsPropertyKey<TimerViewState.Type>("TimerViewStateType")
}
