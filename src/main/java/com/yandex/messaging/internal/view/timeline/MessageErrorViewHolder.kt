/*
 * Shows or hides one error icon for a message row, using two separate flags: a send error reported
 * through a chat subscription and a translation failure set by the caller. Every flag change calls
 * updateIcon. bind swaps the subscription for the new chat id and release closes it. A tap reports
 * a message click when the send error is set, and otherwise runs the retry callback.
 */
package com.yandex.messaging.internal.view.timeline

import android.view.View
import android.widget.ImageView
import com.yandex.messaging.R
import com.yandex.messaging.internal.ChatSubscriptions
import subscriptions.Subscription2

class MessageErrorViewHolder(itemView: View) : ChatSubscriptions.SubscriptionListener {

    private val errorIcon: ImageView? = itemView.findViewById(R.id.dialog_item_error_icon)
    private var subscription: Subscription2? = null
    private var chatId: String? = null
    private var actionListener: MessageActionsListener? = null
    private var hasError = false
    private var translationFailed = false
    private var retryAction: (() -> Unit)? = null

    init {
        errorIcon?.setOnClickListener {
            if (hasError) {
                val id = chatId
                val listener = actionListener
                if (id != null && listener != null) {
                    listener.onMessageClick(id)
                }
            } else {
                retryAction?.invoke()
            }
        }
    }

    private fun updateIcon() {
        errorIcon?.let {
            // The icon is hidden only when both flags are clear. The send-error image wins when
            // both are set.
            val showErrorOrError = hasError || translationFailed
            it.visibility = if (showErrorOrError) View.VISIBLE else View.GONE
            it.setImageResource(
                if (hasError) R.drawable.msg_ic_message_error
                else R.drawable.msg_ic_message_translation_error
            )
        }
    }

    fun setErrorState(hasError: Boolean) {
        this.hasError = hasError
        updateIcon()
    }

    fun setTranslationState(hasError: Boolean, callback: (() -> Unit)? = null) {
        this.translationFailed = hasError
        // The callback is dropped once translation succeeds, so a later tap cannot retry a stale
        // action.
        this.retryAction = if (hasError) callback else null
        updateIcon()
    }

    fun bind(subscriptions: ChatSubscriptions?, listener: MessageActionsListener?, chatId: String?) {
        this.chatId = chatId
        this.actionListener = listener
        // The old subscription is closed before rebinding, so a reused holder stops getting
        // onError and onComplete for its previous chat. A null chatId leaves no subscription.
        subscription?.close()
        subscription = null
        if (chatId != null) {
            subscription = subscriptions?.subscribe(chatId, this)
        }
    }

    override fun onError() {
        hasError = true
        updateIcon()
    }

    override fun onComplete() {
        hasError = false
        updateIcon()
    }

    fun release() {
        subscription?.close()
        subscription = null
    }
}
