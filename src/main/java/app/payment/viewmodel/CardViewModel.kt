/*
 * Connects a CardInput to the mediator and republishes each callback as observable state. Button
 * states, button titles and progress each go into their own K_2 holder, exposed as H_2 through
 * stateData, buttonTitleData and progressData. bind must be called first, since the listeners that
 * feed these holders are created only there.
 */
package app.payment.viewmodel

import callbacks.ButtonTitleCallbacks
import callbacks.CardButtonCallbacks
import callbacks.ProgressCallbacks
import androidx.lifecycle.H_2
import androidx.lifecycle.K_2
import com.yandex.payment.sdk.ui.CardInput
import com.yandex.xplat.payment.sdk.EventReporter

class CardViewModel(eventReporter: EventReporter) : BaseCardViewModel(eventReporter) {
    /**
     * Only the latest callback from setPendingCallback is kept. invokePendingCallback runs it
     * without clearing it, and does nothing while it is null.
     */
    private var pendingCallback: (() -> Unit)? = null

    private val stateLiveData = K_2<CardButtonCallbacks.ButtonState>()
    private val buttonTitleLiveData = K_2<ButtonTitleCallbacks.ButtonTitleState>()
    private val progressLiveData = K_2<ProgressCallbacks.ProgressState>()
    val stateData: H_2<CardButtonCallbacks.ButtonState> get() = stateLiveData
    val buttonTitleData: H_2<ButtonTitleCallbacks.ButtonTitleState> get() = buttonTitleLiveData
    val progressData: H_2<ProgressCallbacks.ProgressState> get() = progressLiveData

    fun bind(cardInput: CardInput) {
        super.bind(
            cardInput = cardInput,
            cardButtonCallbacks = CardButtonListener(),
            progressCallbacks = ProgressListener(),
            buttonTitleCallbacks = ButtonTitleListener()
        )
    }

    fun invokePendingCallback() {
        pendingCallback?.invoke()
    }

    /**
     * These are inner classes so that they can write into this view model's holders and
     * pendingCallback.
     */
    private inner class CardButtonListener : CardButtonCallbacks {
        override fun update(state: CardButtonCallbacks.ButtonState) {
            stateLiveData.p(state)
        }

        override fun setPendingCallback(callback: () -> Unit) {
            pendingCallback = callback
        }
    }

    private inner class ProgressListener : ProgressCallbacks {
        override fun update(state: ProgressCallbacks.ProgressState) {
            progressLiveData.p(state)
        }
    }

    private inner class ButtonTitleListener : ButtonTitleCallbacks {
        override fun update(state: ButtonTitleCallbacks.ButtonTitleState) {
            buttonTitleLiveData.p(state)
        }
    }
}
