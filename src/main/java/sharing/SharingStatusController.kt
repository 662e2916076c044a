/*
 * Controls the title area of the sharing screen. At construction it sets the short logo and builds
 * the title text once: a plural message count for a forward, or a fixed share string otherwise.
 * While contact-sync observing is on, an uploading state replaces the title with an "updating"
 * text and a running progress animation, and any other state brings back the sharing text.
 * setConnecting switches between the logo alone and the title with the content.
 */
package sharing

import android.app.Activity
import android.view.View
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat
import app.common.TextFormatUtils
import app.view.DrawableUtils
import com.yandex.messaging.AppResources
import com.yandex.messaging.SendAction
import com.yandex.messaging.contacts.sync.SyncContactController
import com.yandex.messaging.contacts.sync.SyncStateBridge
import com.yandex.messaging.ui.sharing.SharingData
import core.Subscription2

import javax.inject.Inject

class SharingStatusController @Inject constructor(
    private val ui: TitleBrick,
    arguments: SharingArguments,
    private val activity: Activity,
    private val syncContactStateObservable: SyncStateBridge
) {
    private val sharingText: String
    private var syncSubscription: Subscription2? = null
    private var isStatusVisible: Boolean = false

    /**
     * Created on first use in showStatus. It can be null, and then the title is shown without an
     * icon.
     */
    private val progressDrawable: AnimatedVectorDrawableCompat? by lazy {
        createProgressDrawable()
    }

    init {
        setLogo()
        // Must be assigned in init because the property is a val without an initializer.
        sharingText = getShareText(arguments.sharingData)
    }

    private fun getShareText(data: SharingData): String {
        return when (data.action) {
            SendAction.FORWARD -> {
                // The clamped count picks the plural form, while the formatted real count fills
                // the text.
                val messageCount = TextFormatUtils.clampToThousand(data.messages.size)
                activity.resources.getQuantityString(
                    AppResources.plurals.forward_messages_text,
                    messageCount,
                    TextFormatUtils.formatCount(data.messages.size)
                )
            }

            SendAction.SHARE, SendAction.NO_ACTION -> {
                activity.getString(AppResources.string.share_message)
            }
        }
    }

    private fun createProgressDrawable(): AnimatedVectorDrawableCompat? {
        return AnimatedVectorDrawableCompat.create(
            activity,
            AppResources.drawable.msg_anim_connection_progress_simple
        )
    }

    private fun setLogo() {
        DrawableUtils.setImage(ui.logo, AppResources.drawable.msg_logo_short)
    }

    private fun showStatus(text: String, visible: Boolean) {
        val progress = progressDrawable
        // The animation runs only while the icon is visible, and it is stopped when the icon is
        // removed.
        if (visible) {
            progress?.start()
        } else {
            progress?.stop()
        }
        val drawable = if (visible) progress else null
        ui.title.setText(text)
        // The progress icon goes on the left side of the title, and null removes it.
        ui.title.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null)
    }

    fun startSyncObserving() {
        // Each sync state change redraws the title, so the last state received decides what is
        // shown.
        syncSubscription = syncContactStateObservable.subscribeToSyncState(object : SyncStateBridge.SyncStateCallback {
            override fun onStateChanged(state: SyncContactController.SyncState) {
                if (state == SyncContactController.SyncState.UPLOADING) {
                    showStatus(activity.getString(AppResources.string.chat_list_connection_status_updating), true)
                } else {
                    showStatus(sharingText, false)
                }
            }
        })
    }

    fun stopSyncObserving() {
        // Clearing the reference makes repeated stop calls do nothing.
        syncSubscription?.close()
        syncSubscription = null
    }

    fun setConnecting(connecting: Boolean) {
        isStatusVisible = connecting
        // While connecting, only the logo is visible and the title and content are hidden;
        // otherwise the reverse.
        if (connecting) {
            ui.logo.setVisibility(View.VISIBLE)
            ui.title.setVisibility(View.GONE)
            ui.contentView.setVisibility(View.GONE)
        } else {
            ui.logo.setVisibility(View.GONE)
            ui.title.setVisibility(View.VISIBLE)
            ui.contentView.setVisibility(View.VISIBLE)
        }
    }
}
