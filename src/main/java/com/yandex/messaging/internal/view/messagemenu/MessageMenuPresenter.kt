/*
 * Opens the message menu dialog and declares the contract a menu view must meet. The dialog comes
 * through a dagger Lazy, so it is built on the first show rather than when the presenter is
 * injected. MessageMenuView receives a title, the bound message ref with a count, and one callback
 * setter per menu action. Factory turns such a view into a Subscription.
 */
package com.yandex.messaging.internal.view.messagemenu

import android.text.Editable
import android.text.Spannable
import com.yandex.messaging.internal.ServerMessageRef
import core.Subscription
import dagger.Lazy
import javax.inject.Inject

class MessageMenuPresenter @Inject constructor(
    private val mMessageMenuDialog: Lazy<MessageMenuDialog>
) {
    fun show() {
        // Lazy.get builds the dialog on its first call and returns that same instance on later
        // calls.
        mMessageMenuDialog.get().show()
    }

    interface Factory {
        /**
         * The result is a Subscription, which has a close method, so whoever calls create holds it
         * and can close it.
         */
        fun create(view: MessageMenuView): Subscription
    }

    interface MessageMenuView {
        fun showTitle(text: String)
        fun bindRef(ref: ServerMessageRef?, m2bMessagesCount: Int)
        fun onForward(r: (() -> Unit)?)
        fun onReply(r: (() -> Unit)?)
        fun onCopy(r: (() -> Unit)?)
        fun onHide(r: (() -> Unit)?)
        fun onSelect(r: (() -> Unit)?)
        fun onStarred(r: (() -> Unit)?)
        fun onStarredToggle(r: (() -> Unit)?)
        fun onDownload(r: (() -> Unit)?)
        fun onRetry(r: (() -> Unit)?)
        fun onCancel(r: (() -> Unit)?)
        fun onOpenFile(r: (() -> Unit)?)
        fun onBlock(r: (() -> Unit)?)
        fun onRevote(r: (() -> Unit)?)
        fun onDelete(r: (() -> Unit)?)
        fun onPin(r: (() -> Unit)?)
        fun onShare(r: (() -> Unit)?)
        fun onEdit(r: (() -> Unit)?)
        fun onReport(r: (() -> Unit)?)
        fun onReportSpam(r: (() -> Unit)?)
        fun onThreadShow(r: (() -> Unit)?)
        fun onThreadReply(r: (() -> Unit)?)
        /**
         * Unlike the other setters, this one also receives whether revoke is available.
         */
        fun onDeleteConfirm(
            r: (() -> Unit)?,
            revokeAvailable: Boolean
        )
        fun onCopyLink(r: (() -> Unit)?)
        fun toEditable(span: Spannable?): Editable
    }
}
