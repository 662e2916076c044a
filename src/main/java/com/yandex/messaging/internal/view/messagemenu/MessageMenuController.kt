/*
 * Builds and shows the context menu for one chat message and routes each menu choice to a
 * caller-supplied callback. showMenu wraps its flags in a presenter binder and hands it to the
 * menu component, and the presenter asks that binder for a subscription tied to its view. On that
 * request the binder starts URL-preview and span-highlighting subscriptions for the message text,
 * stores rate-limit values in a shared AtomicLong, and binds the items chosen by the caller's
 * flags. When a local message ref exists, it also opens the message-menu use case with a
 * MessageMenuActions object that binds the server-dependent items. Each bound handler first
 * reports the tap to MessageMenuReporter, then calls the callback, and the returned Subscription
 * closes everything that was started.
 */
package com.yandex.messaging.internal.view.messagemenu

import android.text.Editable
import com.yandex.messaging.ChatRequest
import com.yandex.messaging.core.net.entities.GetUrlPreviewResponse
import com.yandex.messaging.formatting.SpannableFormatter
import com.yandex.messaging.internal.ChatInfo
import com.yandex.messaging.internal.EditableSpanHighlighter
import com.yandex.messaging.internal.LocalMessageRef
import com.yandex.messaging.internal.MessageMenuActions
import com.yandex.messaging.internal.MessageMenuUseCase
import com.yandex.messaging.internal.MessageReadStatusCapability
import com.yandex.messaging.internal.ServerMessageRef
import com.yandex.messaging.internal.authorized.chat.RateLimitFlowHandler
import com.yandex.messaging.internal.view.messagemenu.MessageMenuPresenter.Factory as MessageMenuPresenterBinder
import com.yandex.messaging.internal.view.messagemenu.MessageMenuPresenter.MessageMenuView
import com.yandex.messaging.internal.view.messagemenu.MessageMenuReporter.Item.*
import com.yandex.messaging.internal.view.timeline.ChatViewConfig
import com.yandex.messaging.internal.view.timeline.FileViewData
import com.yandex.messaging.ui.timeline.MessageMenuData
import chatactions.MessageDeleteCommand
import app.ui.util.CloseableDelegate
import disposable.Subscription
import experiments.ExperimentConfig
import timeline.MessageMenuComponent
import app.imageloader.hasSpans
import app.imageloader.ExperimentFlags
import app.urlpreview.UrlPreviewKey
import app.urlpreview.UrlPreviewProvider
import java.io.Closeable
import java.util.concurrent.atomic.AtomicLong
import javax.inject.Inject

/**
 * Every dependency is an injected read-only property. State for a single menu lives in locals and
 * closures created inside showMenu, so one controller can open several menus.
 */
class MessageMenuController @Inject internal constructor(
    private val spannableMessageObservable: EditableSpanHighlighter,
    private val getRateLimitUseCase: RateLimitFlowHandler,
    private val comicIdMapper: MessageDeleteCommand?,
    private val getMessageMenuUseCase: MessageMenuUseCase,
    private val chatRequest: ChatRequest,
    private val textFormatter: SpannableFormatter,
    private val getUrlPreviewUseCase: UrlPreviewProvider,
    private val messageMenuBuilder: MessageMenuComponent.Builder,
    private val messageMenuReporter: MessageMenuReporter,
    private val chatViewConfig: ChatViewConfig,
    private val experimentConfig: ExperimentConfig,
) {

    /**
     * Ties the preview and highlight subscriptions for one message's text to a single view
     * contract. It is an inner class so it can reach the controller's use cases and formatter, and
     * close() ends both subscriptions together.
     */
    private inner class MessageTextSubscriptions(
        text: String?,
        private val viewContract: MessageMenuView,
    ) : Subscription, EditableSpanHighlighter.SpansClearedListener {

        /**
         * Both properties go through CloseableDelegate. close() only assigns null to them, so any
         * release of the held Closeable happens inside that delegate.
         */
        private var urlSubscription: Closeable? by CloseableDelegate()
        private var mentionsSubscription: Closeable? by CloseableDelegate()

        init {
            // Null or blank text starts no subscription and leaves both properties null.
            text?.takeIf(String::isNotBlank)?.let { textForActions ->
                urlSubscription = getUrlPreviewUseCase.observePreview(UrlPreviewKey(textForActions, useCache = true), ::onUrlPreview)
                // The text is formatted as plain, turned into an Editable by the view, and
                // highlighted. This object is registered as the listener, so onSpansCleared
                // receives later changes.
                mentionsSubscription = spannableMessageObservable.createSpanHolderWithListener(viewContract.toEditable(textFormatter.formatPlain(textForActions)), EditableSpanHighlighter.spanCreator, listener = this)
            }
        }

        /**
         * Only the preview title is used. A response with no preview or no title leaves the view
         * unchanged.
         */
        private fun onUrlPreview(data: GetUrlPreviewResponse) {
            data.preview?.title?.let(viewContract::showTitle)
        }

        /**
         * An Editable that has no spans left is not handed back to the view.
         */
        override fun onSpansCleared(editable: Editable) {
            if (editable.hasSpans) {
                viewContract.toEditable(editable)
            }
        }

        override fun close() {
            urlSubscription = null
            mentionsSubscription = null
        }
    }

    /**
     * The can* flags decide which items are bound when the view is created and cannot change
     * afterwards. A null ref skips the message-menu use case, so none of the server-dependent
     * items get handlers.
     */
    fun showMenu(
        callback: MessageMenuViewContract,
        messageText: CharSequence,
        ref: LocalMessageRef?,
        canCopy: Boolean,
        canShare: Boolean,
        canSelect: Boolean,
        canDownload: Boolean,
        canOpenFile: Boolean,
        chatInfo: ChatInfo?,
        fileViewData: FileViewData?,
        canHide: Boolean,
        canRevote: Boolean,
        messageMenuData: MessageMenuData,
    ) {
        // Latest rate limit value; retry is offered only while it is zero.
        val al = AtomicLong()
        // Each call to create() builds fresh text and rate subscriptions for the given view. It
        // captures the showMenu arguments and the shared AtomicLong.
        val menuBinder = object : MessageMenuPresenterBinder {
            override fun create(viewContract: MessageMenuView): Subscription {
                val textSubscriptions = MessageTextSubscriptions(messageText.toString(), viewContract)
                // Every rate-limit value is written into al. retry() reads that value later, when
                // the use case calls it.
                val rateSubscription = getRateLimitUseCase.subscribe(chatRequest, al::set)
                // View slots are paired with actions by this code, not by name. Download goes to
                // onReply, open file to onRevote, hide to onShare, copy to onBlock, share to
                // onRetry, select to onCancel and revote to onDelete. A false flag passes null for
                // that slot.
                if (canDownload) {
                    viewContract.onReply {
                        messageMenuReporter.menuItemTap(DOWNLOAD)
                        // The download is always requested with showImageChooser set to false.
                        callback.download(false)
                    }
                } else {
                    viewContract.onReply(null)
                }
                if (canOpenFile) {
                    viewContract.onRevote {
                        messageMenuReporter.menuItemTap(OPEN_FILE)
                        // Passes on the context captured by showMenu unchanged, including a ref,
                        // chat info and file data that may be null.
                        callback.openFile(ref, chatInfo, fileViewData, messageMenuData)
                    }
                } else {
                    viewContract.onRevote(null)
                }
                if (canHide) {
                    viewContract.onShare {
                        messageMenuReporter.menuItemTap(HIDE)
                        callback.hide()
                    }
                } else {
                    viewContract.onShare(null)
                }
                if (canCopy) {
                    viewContract.onBlock {
                        messageMenuReporter.menuItemTap(COPY)
                        callback.copy()
                    }
                } else {
                    viewContract.onBlock(null)
                }
                if (canShare) {
                    viewContract.onRetry {
                        messageMenuReporter.menuItemTap(SHARE)
                        callback.share()
                    }
                } else {
                    viewContract.onRetry(null)
                }
                if (canSelect) {
                    viewContract.onCancel {
                        messageMenuReporter.menuItemTap(SELECT)
                        callback.select()
                    }
                } else {
                    viewContract.onCancel(null)
                }
                if (canRevote) {
                    viewContract.onDelete {
                        messageMenuReporter.menuItemTap(REVOTE)
                        callback.revote()
                    }
                } else {
                    viewContract.onDelete(null)
                }
                // Without a local ref there is no message-menu subscription, so closing ends only
                // the text and rate subscriptions.
                return if (ref == null) {
                    Subscription {
                        textSubscriptions.close()
                        rateSubscription.close()
                    }
                } else {
                    // The actions object gets the same view contract and al. Its callbacks
                    // therefore bind server-dependent items on this view and read the rate value
                    // written above.
                    val menuSubscription = getMessageMenuUseCase.openMessageMenu(chatRequest, ref, createMessageMenuActions(callback, ref, viewContract, al))
                    Subscription {
                        textSubscriptions.close()
                        menuSubscription.close()
                        rateSubscription.close()
                    }
                }
            }
        }

        // The component is built with this binder and the message ref. The open event is reported
        // with the chat's request id right after show() returns.
        messageMenuBuilder.factory(menuBinder).ref(ref).build().presenter().show()
        messageMenuReporter.menuOpened(chatRequest.requestId)
    }

    /**
     * Each method below gets availability data from the message-menu use case and either binds a
     * handler to one view slot or passes null for it. The slot pairs are pin to onCopy, delete to
     * onStarred, star to onDeleteConfirm, forward to onCopyLink, block to onOpenFile, reply to
     * onThreadShow, copy link to onPin, edit to onReportSpam, cancel to onSelect, retry to
     * onReport and thread reply to onDownload.
     */
    private fun createMessageMenuActions(callback: MessageMenuViewContract, ref: LocalMessageRef, viewContract: MessageMenuView, al: AtomicLong): MessageMenuActions {
        return object : MessageMenuActions {
            /**
             * A null server ref means the message has no server counterpart, so pin gets no
             * handler.
             */
            override fun pin(ref: ServerMessageRef?) {
                if (ref != null) {
                    viewContract.onCopy {
                        messageMenuReporter.menuItemTap(PIN)
                        callback.pin(ref)
                    }
                } else {
                    viewContract.onCopy(null)
                }
            }

            override fun delete(ref: ServerMessageRef?, behaviour: MessageMenuActions.MessageActionsBehaviour) {
                // Delete needs a server ref and the optional injected MessageDeleteCommand. The
                // non-null command is passed to callback.delete together with the ref.
                if (ref != null && comicIdMapper != null) {
                    viewContract.onStarred {
                        messageMenuReporter.menuItemTap(DELETE)
                        callback.delete(comicIdMapper, ref)
                    }
                } else {
                    viewContract.onStarred(null)
                }
            }

            override fun setStarred(starred: Boolean?) {
                // A null state, or a config that disallows starring, clears the slot with false.
                // Otherwise the handler inverts the state: if starred is true, it reports
                // STARRED_UNSET and calls setStarred(false). The current state is also passed to
                // the view.
                if (starred != null && chatViewConfig.allowMakeStarredMessages) {
                    viewContract.onDeleteConfirm({
                        if (starred) {
                            messageMenuReporter.menuItemTap(STARRED_UNSET)
                        } else {
                            messageMenuReporter.menuItemTap(STARRED_SET)
                        }
                        callback.setStarred(!starred)
                    }, starred)
                } else {
                    viewContract.onDeleteConfirm(null, false)
                }
            }

            override fun forward(ref: ServerMessageRef?) {
                // Forward needs a server ref and forwards to be enabled in the chat view config.
                if (ref != null && chatViewConfig.forwardsEnabled) {
                    viewContract.onCopyLink {
                        messageMenuReporter.menuItemTap(FORWARD)
                        callback.forward(ref)
                    }
                } else {
                    viewContract.onCopyLink(null)
                }
            }

            override fun block(text: String?) {
                // The text received here reaches the callback as its userId argument.
                if (text != null) {
                    viewContract.onOpenFile {
                        messageMenuReporter.menuItemTap(BLOCK)
                        callback.block(text)
                    }
                } else {
                    viewContract.onOpenFile(null)
                }
            }

            override fun reply(ref: ServerMessageRef?) {
                // Reply needs the input to be shown, and edit below checks the same flag.
                if (ref != null && chatViewConfig.showInput) {
                    viewContract.onThreadShow {
                        messageMenuReporter.menuItemTap(MessageMenuReporter.Item.REPLY)
                        callback.reply(ref)
                    }
                } else {
                    viewContract.onThreadShow(null)
                }
            }

            override fun copyLink(text: String?, enabled: Boolean) {
                // Copy link is offered only when there is text, the config shows the item, and the
                // use case marks it enabled.
                if (text != null && chatViewConfig.showCopyLinkToMessageMenu && enabled) {
                    viewContract.onPin {
                        messageMenuReporter.menuItemTap(COPY_LINK)
                        callback.copyLink(text)
                    }
                } else {
                    viewContract.onPin(null)
                }
            }

            override fun edit(ref: ServerMessageRef?) {
                if (ref != null && chatViewConfig.showInput) {
                    viewContract.onReportSpam {
                        messageMenuReporter.menuItemTap(EDIT)
                        callback.edit(ref)
                    }
                } else {
                    viewContract.onReportSpam(null)
                }
            }

            override fun cancel(enabled: Boolean) {
                // Cancel works on the local ref given to createMessageMenuActions, not on a server
                // ref.
                if (enabled) {
                    viewContract.onSelect {
                        messageMenuReporter.menuItemTap(CANCEL)
                        callback.cancel(ref)
                    }
                } else {
                    // The disabled branch clears onSelect, the item the enabled branch sets.
                    viewContract.onSelect(null)
                }
            }

            override fun retry(enabled: Boolean) {
                // al starts at 0, so retry is allowed before any rate-limit value arrives. The
                // value is read only when this method runs. For example, if 5 was stored at that
                // moment, the slot stays null even if a later emission stores 0.
                if (enabled && al.get() == 0L) {
                    viewContract.onReport {
                        messageMenuReporter.menuItemTap(RETRY)
                        callback.retry(ref)
                    }
                } else {
                    viewContract.onReport(null)
                }
            }

            override fun forwardOf(data: MessageReadStatusCapability) {
                // The mark-as-read experiment gates this item. When the experiment is off, the
                // slot is cleared without checking the data.
                if (!ExperimentFlags.isMarkAsReadEnabled(experimentConfig)) {
                    viewContract.onForward(null)
                    return
                }

                // The ref is kept only when the message can be marked read and the config shows
                // the mark-read button. For example, canMarkRead true with the button hidden gives
                // null. No tap is reported for this item.
                val formOfRef = data.serverMessageRef.takeIf { data.canMarkRead && chatViewConfig.showMarkReadButton }
                if (formOfRef != null) {
                    viewContract.onForward {
                        callback.openMessage(formOfRef)
                    }
                } else {
                    viewContract.onForward(null)
                }
            }

            override fun threadReply(ref: ServerMessageRef?) {
                if (ref != null) {
                    viewContract.onDownload {
                        messageMenuReporter.menuItemTap(THREAD_REPLY)
                        callback.threadReply(ref)
                    }
                } else {
                    viewContract.onDownload(null)
                }
            }

            override fun toggleStarred(
                ref: ServerMessageRef?,
                enabled: Boolean,
            ) {
                if (ref != null && enabled) {
                    // Toggling the star reports no tap, unlike the other handlers.
                    viewContract.onStarredToggle { callback.toggleStarred(ref) }
                } else {
                    viewContract.onStarredToggle(null)
                }
            }

            override fun cancelSelection() {}

            override fun report(spam: Boolean, flag: Boolean) {
                // The flag reaches the callback as its blinkAd argument, and the local ref
                // identifies the message.
                if (spam) {
                    viewContract.onEdit {
                        messageMenuReporter.menuItemTap(REPORT)
                        callback.reportMessage(ref, flag)
                    }
                } else {
                    viewContract.onEdit(null)
                }
            }

            /**
             * This item is bound to onThreadReply, while the ServerMessageRef overload of
             * threadReply uses onDownload. It is gated by the same experiment as forwardOf.
             */
            override fun threadReply(data: MessageReadStatusCapability) {
                if (!ExperimentFlags.isMarkAsReadEnabled(experimentConfig)) {
                    viewContract.onThreadReply(null)
                    return
                }

                // This condition differs from forwardOf. When the mark-read button is hidden, the
                // ref is kept whatever canMarkUnread is. When the button is shown, canMarkUnread
                // must be true.
                val replyOfRef = data.serverMessageRef.takeIf { data.canMarkUnread || !chatViewConfig.showMarkReadButton }
                if (replyOfRef != null) {
                    viewContract.onThreadReply {
                        callback.openThreadReply(replyOfRef)
                    }
                } else {
                    viewContract.onThreadReply(null)
                }
            }

            /**
             * Passes the ref and index straight to the view with no checks.
             */
            override fun bindRef(ref: ServerMessageRef?, index: Int) {
                viewContract.bindRef(ref, index)
            }

            override fun threadShow(ref: ServerMessageRef?) {
                // Show thread is bound to the view's onHide slot and needs a server ref.
                if (ref != null) {
                    viewContract.onHide {
                        messageMenuReporter.menuItemTap(THREAD_SHOW)
                        callback.showThread(ref)
                    }
                } else {
                    viewContract.onHide(null)
                }
            }
        }
    }

    /**
     * Implemented by the caller of showMenu. Each method runs after the matching tap has been
     * reported, except openMessage, openThreadReply and toggleStarred, whose handlers report
     * nothing.
     */
    interface MessageMenuViewContract {
        fun select()
        fun retry(ref: LocalMessageRef)
        fun hide()
        fun toggleStarred(ref: ServerMessageRef)
        fun delete(comicIdMapper: MessageDeleteCommand, ref: ServerMessageRef)
        fun threadReply(ref: ServerMessageRef)
        fun share()
        fun edit(ref: ServerMessageRef)
        fun showThread(ref: ServerMessageRef)
        fun pin(ref: ServerMessageRef)
        fun openFile(ref: LocalMessageRef?, chatInfo: ChatInfo?, fileViewData: FileViewData?, messageMenuData: MessageMenuData)
        fun cancel(ref: LocalMessageRef)
        fun reportMessage(ref: LocalMessageRef, blinkAd: Boolean)
        fun copy()
        fun download(showImageChooser: Boolean)
        fun setStarred(starred: Boolean)
        fun reply(ref: ServerMessageRef)
        fun openMessage(ref: ServerMessageRef)
        fun block(userId: String)
        fun openThreadReply(ref: ServerMessageRef)
        fun copyLink(serverIdOfString: String)
        fun revote()
        fun forward(forwardFrom: ServerMessageRef)
    }
}
