package com.yandex.messaging.internal.view.timeline

import analytics.NavigationSource
import android.app.Activity
import android.app.AlertDialog
import android.widget.Toast
import app.common.ClipboardController
import app.common.ThreadUtils
import com.yandex.messaging.ChatRequest
import com.yandex.messaging.R
import com.yandex.messaging.internal.LocalMessageRef
import com.yandex.messaging.internal.ServerMessageRef
import com.yandex.messaging.internal.actions.ChatActions
import java.lang.ref.WeakReference
import javax.inject.Inject
import util.Toaster

internal class MessageActionsController @Inject constructor(
    private val activity: Activity,
    private val chat: ChatRequest,
    private val actions: ChatActions,
    private val messageComplainReporter: ReportMenuController,
    private val clipboardController: ClipboardController
) {

    fun copyMessage(ref: LocalMessageRef) {
        // Must be called on the main thread; requireMainThread fails otherwise.
        ThreadUtils.requireMainThread()
        actions.enqueuePendingUpdate(chat, ref)
    }

    fun copyInviteLink(link: String) {
        // The toast only appears when the clipboard copy reports success.
        if (clipboardController.copyLinkText(link = link)) {
            Toaster.showToast(activity, R.string.invitelink_copied_notification)
        }
    }

    fun markMessageUnread(messageRef: ServerMessageRef) {
        actions.enqueueServerMessageSource(
            chat,
            messageRef,
            NavigationSource.Menu,
            WeakReference<(Boolean) -> Unit?>({ canBeMarkedUnread ->
                          if (canBeMarkedUnread) {
                              Toast.makeText(activity, R.string.mark_unread_fail, Toast.LENGTH_SHORT).show()
                          } else {
                              Toast.makeText(activity, R.string.mark_unread_fail_server_error, Toast.LENGTH_SHORT).show()
                          }
            })
        )
    }

    fun deleteMessage(messageRef: ServerMessageRef) {
        actions.enqueueServerMessageUpdate(chat, messageRef)
    }

    fun reportMessage(messageRef: LocalMessageRef, isBot: Boolean) {
        messageComplainReporter.showReportMenu(messageRef, isBot)
    }

    fun retryMessage(messageRef: LocalMessageRef) {
        actions.enqueuePendingRemove(chat, messageRef)
    }

    fun showBlockUserDialog(authorId: String, closeScreenAction: () -> Unit) {
        AlertDialog.Builder(activity, R.style.Messaging_AlertDialog)
            .setTitle(R.string.do_you_want_to_block_user)
            .setMessage(R.string.block_user_popup_text)
            .setNegativeButton(R.string.button_no, null)
            .setPositiveButton(R.string.button_yes) { di, _ ->
                actions.enqueueChatIdLoad(authorId)
                closeScreenAction()
                di.dismiss()
            }.show()
    }
}
