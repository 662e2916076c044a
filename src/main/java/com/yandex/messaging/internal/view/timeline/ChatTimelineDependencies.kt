/*
 * Gathers the objects a chat timeline works with into one injected bundle, so consumers take a
 * single argument instead of twenty separate ones. It keeps no state of its own. Each dependency
 * is stored once at construction and read back through public properties or the small accessors
 * below. The track and URL-preview dependencies arrive as Provider, so their instances are fetched
 * through get() when a consumer asks, not when the bundle is built.
 */
package com.yandex.messaging.internal.view.timeline

import actions.ActionsAdapter
import app.chat.requests2.ChatRequestActions
import com.yandex.messaging.ChatRequest
import com.yandex.messaging.internal.GetChatInfoUseCase
import com.yandex.messaging.internal.SpamSuggestFlowProvider
import com.yandex.messaging.internal.storage.MessengerCacheStorage
import com.yandex.messaging.internal.view.chat.ChatDirectiveDispatcher
import com.yandex.messaging.ui.timeline.ChatOpenArguments
import app.chat.timeline.SuggestButtonClickReporter
import app.messaging.core.ChatLookup
import app.messaging.core.TranslationThrottle
import app.di.factories.TranslatorChatPresenter
import app.urlpreview.UrlPreviewController
import chat.factories.TrackBrick
import javax.inject.Inject
import javax.inject.Provider

class ChatTimelineDependencies @Inject constructor(
    val viewsRefresher: ChatTimeline,
    val chatViewConfig: ChatViewConfig,
    val chatActions: ChatRequestActions,
    val chatRequest: ChatRequest,
    val timelineActions: TimelineMessageActions,
    val messageClickHandler: MessageActionsListener,
    val spanCreator: TimelineSpanFactory,
    val voiceReplyController: Provider<TrackBrick>,
    val messageUrlPreviewPresenter: Provider<UrlPreviewController>,
    val actionsAdapter: ActionsAdapter,
    val pendingTimelineController: OutgoingMessageSender,
    val syriRaStatusHolder: TranslationThrottle,
    val messageTranslationUpdater: ChatLookup,
    val chatTranslatorReporter: TranslatorChatPresenter,
    private val messengerCacheStorage: MessengerCacheStorage,
    val getChatInfoUseCase: GetChatInfoUseCase,
    val suggestMessageReporter: SuggestButtonClickReporter,
    val chatOpenArguments: ChatOpenArguments,
    val directiveExecutor: ChatDirectiveDispatcher,
    val areMessageLinksEnabledUseCase: SpamSuggestFlowProvider
) {
    /**
     * Calls the injected ChatTimeline's refresh(), so callers can redraw the timeline without
     * holding that reference themselves.
     */
    fun refreshViews() {
        viewsRefresher.refresh()
    }

    /** The accessors the message holders call (MessageViewHolder): the chat's info, the view config, the message listener. */
    fun chatInfoObservable() = getChatInfoUseCase

    fun timelineConfig() = chatViewConfig

    fun messageActions() = messageClickHandler
}
