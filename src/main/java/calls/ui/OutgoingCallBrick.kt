/*
 * Runs the checks before an outgoing call when attached. If calls are disabled, it closes.
 * Otherwise it asks for confirmation or proceeds directly, depending on an experiment flag.
 * Proceeding needs authorization; it then starts a timer whose tick shows a progress dialog and
 * observes chat info. The first value either opens the call and closes, or just closes; an error
 * also closes. The brick must be built on the main thread, and setCloseListener must be called
 * before attach.
 */
package calls.ui

import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.content.DialogInterface
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.lifecycle.Lifecycle
import app.common.ThreadUtils
import app.common.TimeProvider
import app.imageloader.ExperimentFlags
import com.yandex.bricks.Brick
import com.yandex.messaging.ChatRequest
import com.yandex.messaging.R
import com.yandex.messaging.internal.ChatEventSource
import com.yandex.messaging.internal.ChatFeatures
import com.yandex.messaging.internal.ChatInfo
import com.yandex.messaging.internal.auth.AuthorizationObservable
import com.yandex.messaging.internal.calls.CallAvailabilityChecker
import com.yandex.messaging.internal.entities.message.calls.CallParams
import app.experiments.ExperimentConfig
import theme.ThemeColors
import javax.inject.Inject
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import app.debug.Assertions

internal class OutgoingCallBrick @Inject constructor(
    clock: TimeProvider,
    private val activity: Activity,
    private val chatRequest: ChatRequest,
    private val outgoingCallParams: CallParams,
    private val navigationDelegate: CallNavigation,
    private val authObservable: AuthorizationObservable,
    private val getChatInfoUseCase: ChatEventSource,
    private val features: ChatFeatures,
    private val callHelper: CallAvailabilityChecker,
    private val experimentConfig: ExperimentConfig,
) : Brick() {

    /**
     * The tick action is the only path that shows the wait dialog. The timer is started together
     * with observeChatInfo and stopped on detach.
     */
    private val timer = DelayedAction(clock, 600L, action = this::onTimerTick)

    /**
     * Used only when the user confirms while not authorized; both onBrickAttach and onConfirmed
     * assert that it was set.
     */
    private var closeListener: CloseListener? = null

    /**
     * onConfirmed sets this to true so the confirm dialog's dismiss listener, which also fires
     * after Yes, does not close navigation. While it is false, any dismissal of that dialog
     * closes.
     */
    private var dismissed = false

    private var waitDialog: Dialog? = null

    interface CloseListener {
        fun onClose()
    }

    init {
        ThreadUtils.requireMainThread()
    }

    /**
     * An empty container; everything the user sees comes from the dialogs.
     */
    private val rootView = FrameLayout(activity)

    interface CallNavigation {
        fun close()
        fun openCall(chatRequest: ChatRequest, callParams: CallParams)
    }

    override fun getView(): View {
        return rootView
    }

    override fun onBrickAttach() {
        super.onBrickAttach()
        Assertions.assertNotNull(closeListener)
        if (features.isCallsEnabled()) {
            if (ExperimentFlags.isCallConfirmationEnabled(experimentConfig)) {
                showConfirmDialog()
            } else {
                onConfirmed()
            }
        } else {
            navigationDelegate.close()
        }
    }

    override fun onBrickDetach() {
        super.onBrickDetach()

        timer.stop()
        hideWaitDialog()
    }

    private fun showConfirmDialog() {
        AlertDialog.Builder(activity, R.style.Messaging_AlertDialog)
            .setMessage(R.string.calls_confirm_question)
            .setPositiveButton(R.string.button_yes, ::onConfirmClicked)
            .setNegativeButton(R.string.button_no, ::onCancelClicked)
            .setOnDismissListener(::onConfirmDismissed)
            .show()
    }

    private fun showWaitDialog() {
        val dialog = Dialog(activity).apply {
            // A transparent window background leaves only the spinner visible, tinted with the
            // theme accent colour.
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setContentView(
                ProgressBar(activity).apply {
                    indeterminateTintList = ColorStateList.valueOf(
                        ThemeColors.resolveColor(activity, R.attr.messagingCommonAccentColor)
                    )
                }
            )
        }
        // A dismissal the user makes closes navigation. hideWaitDialog removes this listener
        // first, so hiding the dialog from code does not trigger it.
        dialog.setOnDismissListener(::onWaitDialogDismissed)
        dialog.show()
        waitDialog = dialog
    }

    private fun onConfirmClicked(di: DialogInterface, i: Int) {
        onConfirmed()
    }

    private fun onCancelClicked(di: DialogInterface, i: Int) {
        navigationDelegate.close()
    }

    private fun onConfirmDismissed(di: DialogInterface) {
        if (!dismissed) {
            navigationDelegate.close()
        }
    }

    private fun hideWaitDialog() {
        // Clearing the listener before dismiss keeps onWaitDialogDismissed, and so close, from
        // running.
        waitDialog?.setOnDismissListener(null)
        waitDialog?.dismiss()
        waitDialog = null
    }

    private fun onWaitDialogDismissed(di: DialogInterface) {
        navigationDelegate.close()
    }

    private fun onTimerTick(time: Long) {
        showWaitDialog()
    }

    /**
     * Does nothing unless attached; otherwise it resets the confirm flag and closes.
     */
    fun resumeWithoutDialog() {
        if (!isAttached()) {
            return
        }
        dismissed = false
        navigationDelegate.close()
    }

    /**
     * Repeats the authorized path of onConfirmed, but leaves dismissed false. When not authorized
     * it closes navigation instead of calling closeListener.
     */
    fun resumeWithDialog() {
        if (!isAttached()) {
            return
        }
        dismissed = false
        if (authObservable.isAuthorized()) {
            timer.start()
            observeChatInfo()
        } else {
            navigationDelegate.close()
        }
    }

    private fun onConfirmed() {
        dismissed = true
        if (authObservable.isAuthorized()) {
            timer.start()
            observeChatInfo()
        } else {
            Assertions.assertNotNull(closeListener)
            closeListener?.onClose()
        }
    }

    private fun observeChatInfo() {
        // Each emission sends a value to handleChatInfo and an error to handleChatInfoError; a
        // result carrying both runs both, in that order.
        val result = getChatInfoUseCase.observe(chatRequest).onEach {
            it.valueOrNull?.let(::handleChatInfo)
            if (it.errorOrNull != null) {
                handleChatInfoError()
            }
        }
        result.launchIn(brickScope)
    }

    private fun handleChatInfo(chatInfo: ChatInfo) {
        hideWaitDialog()
        // Both branches close. When the call is allowed, openCall is requested before close.
        if (callHelper.canStartCall(chatInfo, outgoingCallParams)) {
            navigationDelegate.openCall(chatRequest, outgoingCallParams)
            navigationDelegate.close()
        } else {
            navigationDelegate.close()
        }
    }

    private fun handleChatInfoError() {
        hideWaitDialog()
        navigationDelegate.close()
    }

    fun setCloseListener(listener: CloseListener?) {
        this.closeListener = listener
    }
}
