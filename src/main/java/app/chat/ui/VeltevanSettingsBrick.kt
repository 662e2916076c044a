/*
 * Bottom-sheet settings screen with two switches, one for auto status and one for its
 * notifications. onCreate puts the header brick into its slot and routes row taps to the switches'
 * own click handlers. It also subscribes to the sync state, so both switches and the enabled state
 * of the notification controls follow stored values. A switch click sends the new value through
 * UserDataSyncer in brickScope, then shows a saved message or the matching network error. The
 * notification controls are usable only while auto status is on.
 */
package app.chat.ui

import android.app.Activity
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.SwitchCompat
import app.activity.DialogTopView
import app.common.AtomicReferenceDelegate
import app.imageloader.DrawableLoader
import app.preferences.NetworkError
import app.preferences.UserDataSyncer
import com.yandex.bricks.Brick
import com.yandex.bricks.BrickSlotView
import com.yandex.messaging.R
import com.yandex.messaging.ui.statuses.StatusesListener
import com.yandex.messaging.views.bottomsheet.BottomSheetBrick
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.Job
import result.Result2
import javax.inject.Inject

internal class VeltevanSettingsBrick @Inject constructor(
    activity: Activity,
    private val choosePersonalStatusDialogDelegate: StatusesListener,
    private val dialogTitleBrick: DialogTopView,
    private val preferencesInteractor: UserDataSyncer
) : Brick(), BottomSheetBrick {
    /**
     * Inflated once at construction with no parent; every view lookup below searches inside it.
     */
    private val _container = View.inflate(activity, R.layout.msg_b_veltevan_status_settings, null)
    /**
     * Each lookup runs on first access, which happens in onCreate.
     */
    private val autoStatusItem by lazy { findAutoStatusItem() }
    private val autoStatusSwitch by lazy { findAutoStatusSwitch() }
    private val notificationItem by lazy { findNotificationItem() }
    private val notificationSwitch by lazy { findNotificationSwitch() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Fails fast when the layout lacks the header slot, since the title brick would have
        // nothing to attach to.
        val slotView = _container.findViewById<BrickSlotView>(R.id.top_container)
            ?: throw IllegalStateException("Brick slot does not exist.")
        dialogTitleBrick.attachSlot(slotView)
        val icon = R.drawable.msg_ic_arrow_start
        val title = "\uD83D\uDCDE ${_container.context.getString(R.string.veltevan_settings_label)}"
        dialogTitleBrick.setup(icon, null, title)
        // The left arrow closes the dialog by clearing statuses through the listener.
        dialogTitleBrick.setLeftAction { onDialogClosed() }

        // Tapping a whole row performs a click on its switch, so rows and switches share one code
        // path.
        autoStatusItem.setOnClickListener { onAutoStatusItemClick(it) }
        notificationItem.setOnClickListener { onNotificationItemClick(it) }

        autoStatusSwitch.setOnClickListener { onAutoStatusSwitchClick(it) }
        notificationSwitch.setOnClickListener { onNotificationSwitchClick(it) }

        // Setting isChecked does not fire the click listeners, so these updates from stored state
        // do not send another save request.
        preferencesInteractor.observeSyncState().onEach {
            autoStatusSwitch.isChecked = it.autoStatus
            notificationSwitch.isChecked = it.autoStatusNotifications
            setControlsEnabled(it.autoStatus)
        }.launchIn(brickScope)
    }

    private fun onDialogClosed() {
        choosePersonalStatusDialogDelegate.onClearStatuses()
    }

    override fun getBrick(): Brick = this

    override fun getContainer(): View = _container

    private fun onAutoStatusItemClick(view: View) {
        autoStatusSwitch.performClick()
    }

    private fun onNotificationItemClick(view: View) {
        notificationSwitch.performClick()
    }

    /**
     * Holds the most recently launched save; each click stores its new job here.
     */
    private var statusJob: Job? by AtomicReferenceDelegate()
    private var notificationsJob: Job? by AtomicReferenceDelegate()

    private fun onAutoStatusSwitchClick(view: View) {
        // performClick has already toggled the switch, so isChecked is the new wanted value; the
        // notification controls change at once, before the request finishes.
        val enabled = autoStatusSwitch.isChecked
        setControlsEnabled(enabled)
        statusJob = brickScope.launch {
            val result = preferencesInteractor.enableSync(enabled)
            when(result) {
                is Result2.Success -> showSaveMessage()
                is Result2.Failure -> showSaveError(result.error)
            }
        }
    }

    private fun showSaveError(error: NetworkError) {
        // Covers both NetworkError cases: no connection and an API failure each show their own
        // string.
        when(error) {
            is NetworkError.NoNetworkConnection -> {
                DrawableLoader.showError(_container.context, R.string.connection_status_no_network)
            }
            is NetworkError.ApiError -> {
                DrawableLoader.showError(_container.context, R.string.change_settings_request_failed)
            }
        }
    }

    private fun onNotificationSwitchClick(view: View) {
        notificationsJob = brickScope.launch {
            // The checked state is read when the coroutine starts and passed unchanged to
            // disableSync.
            val disabled = notificationSwitch.isChecked
            val result = preferencesInteractor.disableSync(disabled)
            when(result) {
                is Result2.Success -> showSaveMessage()
                is Result2.Failure -> showSaveError(result.error)
            }
        }
    }

    private fun showSaveMessage() {
        DrawableLoader.showMessage(_container.context, R.string.veltevan_settings_saved)
    }

    private fun findAutoStatusItem(): View {
        return _container.findViewById(R.id.veltevan_auto_status_item)
    }

    private fun findNotificationItem(): View {
        return _container.findViewById(R.id.veltevan_auto_status_notification_item)
    }

    private fun findNotificationSwitch(): SwitchCompat {
        return _container.findViewById(R.id.veltevan_auto_status_notification_switch)
    }


    private fun findAutoStatusSwitch(): SwitchCompat {
        return _container.findViewById(R.id.veltevan_auto_status_switch)
    }

    /**
     * Only the row is dimmed; for example, enabled false gives alpha 0.5f, while the switch is
     * just disabled.
     */
    private fun setControlsEnabled(enabled: Boolean) {
        notificationItem.isEnabled = enabled
        notificationSwitch.isEnabled = enabled
        notificationItem.alpha = if (enabled) 1.0f else 0.5f
    }
}
