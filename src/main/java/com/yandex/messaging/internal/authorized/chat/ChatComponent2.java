/*
 * Declares the object graph of one chat: each accessor hands out one chat-level service, and
 * ChatComponentFactory builds a graph from a PersistentChat and a ChatRequest. Both arguments
 * carry @BindsInstance, which in Dagger makes them bindings that any class in the graph can
 * inject. Per-chat classes such as TypingTracker, whose constructor takes a PersistentChat, are
 * therefore tied to the chat given to create(). Several accessor names differ from the type they
 * return, so callers choose a service by its return type.
 */
package com.yandex.messaging.internal.authorized.chat;

import app.chat.admins.MemberRightsProvider;
import app.messaging.factory.ChatApprovalSender;
import app.bot.BotMessageSender;
import features.Attachments;
import features.EventBus;
import app.factory.chat.MessageReactionsSync;
import features.VoiceMessages;
import app.chat.PersonalMentionsRepository;
import chat.messageops.ClearHistoryRequest;
import chat.messageops.UpdateFieldsRequest;
import messaging.chat.miniapp.ChatMiniappSource;
import app.chat.flows.ChatOrganizationsRepository;
import app.chat.data.MessagePoster;
import reactions.AudioDownloader;
import retry.RequestRetryPolicy;
import stickers.EmojiCatalog;
import stickers.StickerPacks;
import stickers.StickerSource;
import suggest.ChatTextSuggestController;
import app.di.factories.TranslationUpdates;
import upload.PendingAttachmentsCache;
import app.message.PendingSender;

import com.yandex.messaging.ChatRequest;
import com.yandex.messaging.domain.poll.PollManager;
import com.yandex.messaging.internal.ChatEventDispatcher;
import com.yandex.messaging.internal.ChatTimelineObserverFactory;
import com.yandex.messaging.internal.authorized.BotRequestHandler;
import com.yandex.messaging.internal.authorized.ChatAdminManager;
import com.yandex.messaging.internal.authorized.ChatAdminRoles;
import com.yandex.messaging.internal.authorized.ChatAdminsController;
import com.yandex.messaging.internal.authorized.ChatInfoUpdater;
import com.yandex.messaging.internal.authorized.ChatMembersController;
import com.yandex.messaging.internal.authorized.ChatStore;
import com.yandex.messaging.internal.authorized.ChatTimestampSaver;
import com.yandex.messaging.internal.authorized.ChatUserUpdater;
import com.yandex.messaging.internal.authorized.FilesDownloaderWrapper;
import com.yandex.messaging.internal.authorized.RevokeInviteLinkController;
import com.yandex.messaging.internal.authorized.chat.calls.CallingMessageHandler;
import com.yandex.messaging.internal.authorized.chat.calls.CallsController;
import com.yandex.messaging.internal.authorized.restrictions.RestrictionsController;
import com.yandex.messaging.internal.backendconfig.ChatBackendConfigReader;
import com.yandex.messaging.internal.storage.MessengerCacheStorage;
import com.yandex.messaging.internal.storage.PersistentChat;

import dagger.BindsInstance;

public interface ChatComponent2 {
    /**
     * ChatServiceFactory in this package builds ChatMessageSearch from the messaging API,
     * ChatInfoSource, ChatMessages, the cache storage, experiment config, coroutine dispatchers, a
     * message builder and a reporter.
     */
    ChatMessageSearch chatService();

    MessageTextResolver draftStore();

    ChatBackendConfigReader backendConfig();

    ChatSyncFlow chatSettings();

    TypingNotifier contactSearch();

    ServerMessageLoader chatPresenter();

    PersonalMentionsRepository chatRepository();

    ScrollState scrollState();

    BotRequestHandler authorizedComponent();

    ChatInfoSource chatInfoSource();

    Attachments attachments();

    ChatAdminManager syncState();

    ComplaintSender chatLauncher();

    BotMessageSender pushNotifications();

    ReadMarkerUpdater featureFlags();

    /**
     * Returns ChatMessages, the same type as historyRequests(); whether both give one object
     * depends on how ChatMessages is scoped in the graph.
     */
    ChatMessages chatListSource();

    ChatHistoryLoader pushRegistry();

    ChatParticipantsLoader messageDrafts();

    /**
     * MessageFormatterFactory builds this MessageSharer from the chat's PersistentChat, the cache
     * storage, mention and spannable formatters, the clipboard controller and a user-name
     * resolver.
     */
    MessageSharer messageFormatterProvider();

    CallsController callsComponent();

    ChatTimelineObserverFactory localSettings();

    ChatDescriptionFlow sendQueue();

    ClearHistoryRequest reactionsState();

    EmojiCatalog emojiCatalog();

    ChatAdminRoles chatAdminRoles();

    MemberRightsProvider mediaLoader();

    RateLimitSource chatDetailsComponent();

    /**
     * Same return type as uptimeClock(); the two share one object only if TranslationUpdates is
     * scoped.
     */
    TranslationUpdates timeProvider();

    ChatAdminsController chatAdminsController();

    ChatInfoUpdater connectionState();

    ChatEventDispatcher networkSettings();

    AudioPlayer audioPlayer();

    PersistentChat persistentChat();

    ChatMembersController chatMembersController();

    RestrictionsController restrictions();

    MessagePoster pinnedMessages();

    ThreadRouter getThreadRouter();

    ChatOrganizationsRepository analyticsLogger();

    VoiceRecorder voiceRecorder();

    ChatApprovalSender emojiProvider();

    MentionEditFormatter messageEditor();

    ChatVisibilityHandler messageSender();

    ChatStore chatStore();

    TranslationUpdates uptimeClock();

    EventBus chatEventsBus();

    ChatMiniappSource notificationsBuilder();

    ChatMessageSender chatDraftPersister();

    ChatTextSuggestController linkPreviewer();

    /** The mention suggest of this chat (ChatStateMachine asks it). */
    ChatSuggestFetcher mentionSuggest();

    ChatTimestampSaver locationSharing2();

    ChatMessages historyRequests();

    PendingAttachmentsCache linkGeneratorProvider();

    StickerPacks stickerPacks();

    ServerMessageRefObserver chatNotifier();

    /**
     * Fetches missing history ranges for range subscribers one request at a time, and must be used
     * on the looper it was created on.
     */
    HistoryLoader historyLoader();

    InviteHashObserver forwardController();

    CallingMessageHandler callingMessageSenderProvider();

    LocationSharing locationSharing();

    MessengerCacheStorage messengerCacheStorage();

    ChatSpamFlowProvider spamSuggestFlow();

    FeatureFlagConfig chatSyncService();

    MessageSubscriber userCache();

    /**
     * ChatNotifierFactory builds ChatUpdatesProvider from the same arguments as ChatInfoProvider
     * plus a StorageChangeNotifier.
     */
    ChatUpdatesProvider chatSyncService2();

    /**
     * Keeps the set of chats with recent typing, dropping each one 3000 ms after its last
     * startTyping call.
     */
    TypingTracker typingTracker();

    /**
     * Sends the chat's member list to a subscriber when it subscribes, and to all subscribers on
     * every messages-read storage event.
     */
    ChatUpdateDispatcher chatUpdateDispatcher();

    ChatUserUpdater chatMuteState();

    PersonalMentionIdsProvider threadlessRepository();

    RequestRetryPolicy phoneRequestRetryPolicy();

    MessageReactionsSync chatEvents();

    UpdateFieldsRequest reactionCounter();

    FilesDownloaderWrapper authorizedUser();

    VoiceMessages voiceMessages();

    AudioDownloader serverMessageRefProvider();

    ExperimentData experiments();

    PollManager pollManager();

    RevokeInviteLinkController chatSettingsStore();

    PinnedMessageController getScrollState();

    ChatDraftStore draftStore2();

    StickerSource stickerSource();

    notifications.DeepSyncChatNotificationController deepSyncChatNotificationController();

    ChatMetadataSource getScreenContext();

    PendingSender getResponse();

    /** The chat's call event reporter: StoreAction reports a call rating through it. */
    com.yandex.messaging.internal.authorized.chat.calls.CallEventReporter userPresence();

    /**
     * Each create() call yields a separate graph for the given chat; the two arguments are
     * supplied directly rather than built by the graph.
     */
    interface ChatComponentFactory {
        ChatComponent2 create(@BindsInstance PersistentChat chatStorage, @BindsInstance ChatRequest chatRequest);
    }
}
