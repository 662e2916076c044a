package carousel

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import com.lanvivan.app.audio2.ui.timer.TimerViewState

// Добавим вьюхе семантику с типом состояния таймера
var SemanticsPropertyReceiver.timerViewStateType: TimerViewState.Type by TimerSemanticsProperties.TimerViewStateType
