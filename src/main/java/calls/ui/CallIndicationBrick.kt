/*
 * Shows a bar for the call in progress. After attach, it collects call statuses from
 * CallStatusHolder and binds each one to the name and status text, hiding the bar when the status
 * is null. For a current call it starts ElapsedTicker and keeps one job that writes each ticked
 * duration to the status text; that job is cancelled on detach or when a new ticker replaces it.
 * Both click handlers act on the chat of the last bound status.
 */
package calls.ui

import android.app.Activity
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.bricks.BaseBrick
import app.duration.Duration2
import app.view.setOnSuspendClickListener
import com.yandex.messaging.ChatRequest
import com.yandex.messaging.R
import com.yandex.messaging.internal.actions.ChatActions
import com.yandex.messaging.internal.view.timeline.CallListener
import java.util.Date
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

internal class CallIndicationBrick @Inject constructor(
    override val ui: CallIndicationUi,
    private val activity: Activity,
    private val timer: ElapsedTicker,
    actions: ChatActions,
    private val makeCallDelegate: CallListener,
    private val callStatusInteractor: CallStatusHolder
) : BaseBrick() {

    /**
     * The single duration collector. observeDuration cancels it before launching a new one, so at
     * most one ticker writes statusText at a time.
     */
    private var job: Job? = null
    /**
     * Taken from the latest non-null status and kept when a null status hides the bar. Until the
     * first status arrives, both click handlers do nothing.
     */
    private var chatRequest: ChatRequest? = null

    init {
        ui.hangupButton.setOnClickListener {
            chatRequest?.let {
                actions.enqueueChatUnsubscribe(it)
            }
        }
        ui.root.setOnSuspendClickListener {
            chatRequest?.let {
                makeCallDelegate.onCallStarted(it)
            }
        }
    }

    override fun onBrickAttach() {
        super.onBrickAttach()
        // Start cleared and hidden so nothing shows until the first status is bound.
        ui.personName.text = ""
        ui.statusText.text = ""
        (ui.root as ConstraintLayout).visibility = View.GONE

        brickScope.launch {
            callStatusInteractor.statusFlow.collect {
                bindCallInfo(it)
            }
        }
    }

    override fun onBrickDetach() {
        super.onBrickDetach()
        job?.cancel()
        job = null
    }

    private fun observeDuration(ticker: Flow<Duration2>) {
        job?.cancel()
        job = brickScope.launch {
            ticker.collect {
                ui.statusText.text = Duration2.toDisplayString(it.millis)
            }
        }
    }

    private fun bindCallInfo(callStatus: CallStatus?) {
        if (callStatus == null) {
            ui.personName.text = ""
            ui.statusText.text = ""
            (ui.root as ConstraintLayout).visibility = View.GONE
            timer.stop()
            return
        }

        chatRequest = callStatus.chatRequest
        ui.personName.text = callStatus.name
        when (val t = callStatus.callDisplayInfo) {
            is CallState.CurrentCall -> {
                // A missing start time counts from now. The text is set at once from getElapsed so
                // it does not wait for the ticker to emit.
                observeDuration(timer.start(t.startTime ?: Date()))
                ui.statusText.text = Duration2.toDisplayString(timer.getElapsed().millis)
            }
            CallState.Idle -> {
                ui.statusText.text = ""
            }
            CallState.Outgoing -> {
                ui.statusText.text = activity.resources.getString(R.string.chat_outgoing_call)
            }
        }
        (ui.root as ConstraintLayout).visibility = View.VISIBLE
    }
}
