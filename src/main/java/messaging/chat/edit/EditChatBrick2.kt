/*
 * Hosts the edit-chat content brick under a toolbar and drives saving. onStart fills the slot,
 * picks the toolbar title by whether the chat id is a channel, and ties Save's enabled state to
 * the content brick's busy callback. A Save click submits changes once, and the progress bar
 * replaces the Save button while that submission is pending. The ChatPresenter callback goes back
 * on success. On failure it clears the subscription, restores Save and shows an error toast, while
 * onStop cancels any pending submission and restores the toolbar.
 */
package messaging.chat.edit

import android.view.View
import android.widget.Toast
import app.bricks.BaseBrick
import app.navigation3.Router
import app.view.setTextRes
import com.yandex.messaging.Cancellable
import com.yandex.messaging.R
import com.yandex.messaging.internal.ChatPresenter
import com.yandex.messaging.internal.entities.ChatNamespaces
import javax.inject.Inject

internal class EditChatBrick2 @Inject constructor(
    override val ui: EditChatUi,
    private val router: Router,
    private val contentBrick: EditChatBrick,
    private val arguments: EditChatArguments,
) : BaseBrick() {

    /**
     * Non-null only while a submission is pending, which blocks a second submission.
     */
    private var subscription: Cancellable? = null
    private val toolbarUi = ui.toolbarUi

    override fun onStart() {
        super.onStart()
        ui.contentSlot.showBrick(contentBrick)

        val isChannel = ChatNamespaces.isChannel(arguments.chatId)
        toolbarUi.titleText.setTextRes(
            if (isChannel) {
                R.string.messaging_edit_channel_title
            } else {
                R.string.messaging_edit_chat_title
            }
        )
        // The content brick reports true when its data may be saved (EditChatBrick.notifyBusy), so
        // the same flag enables or disables Save.
        contentBrick.setOnBusyListener { enabled ->
            setSaveEnabled(enabled)
        }
        toolbarUi.saveButton.setOnClickListener { onSaveClicked(it) }
    }

    override fun onStop() {
        super.onStop()
        subscription?.cancel()
        subscription = null
        toolbarUi.saveButton.visibility = View.VISIBLE
        toolbarUi.progressBar.visibility = View.GONE
    }

    private fun subscribe() {
        // Repeated Save clicks during a pending submission do nothing.
        if (subscription != null) return

        val cancellable = contentBrick.submitChanges(object : ChatPresenter {
            override fun onLoaded() {
                router.back()
            }

            override fun onCleared() {
                // Cleared first so a later Save click can submit again.
                subscription = null
                toolbarUi.saveButton.visibility = View.VISIBLE
                toolbarUi.progressBar.visibility = View.GONE
                val context = ui.root.context
                Toast.makeText(
                    context,
                    R.string.messaging_edit_chat_save_error,
                    Toast.LENGTH_LONG,
                ).show()
            }
        }) ?: run {
            // When submitChanges returns null there is no submission to wait on, so the screen
            // closes right away and the progress state is never shown.
            router.back()
            return
        }
        subscription = cancellable

        toolbarUi.progressBar.visibility = View.VISIBLE
        toolbarUi.saveButton.visibility = View.GONE
    }

    private fun setSaveEnabled(enabled: Boolean) {
        toolbarUi.saveButton.isEnabled = enabled
    }

    private fun onSaveClicked(unused: View) {
        subscribe()
    }
}
