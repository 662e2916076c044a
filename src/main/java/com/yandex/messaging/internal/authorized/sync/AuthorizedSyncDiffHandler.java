/*
 * Applies each section of a state-sync diff to local data or hands it to the component that owns
 * it. Most handlers open a ChatStorage transaction from MessengerCacheStorage, write into it
 * directly or through a controller that receives the transaction, and call syncAll as the last
 * step before try-with-resources closes it. Status presets, folders, preferences, sticker packs
 * and meetings skip the transaction and forward their bucket to one collaborator. Handlers that
 * carry a ChatMember update it by chat id, and in the chat-role, you-added and self-removed cases
 * also pass its version to MessageWriteGate.applyIfEnabled inside the same transaction. The chat
 * saver, write gate and hidden-chats controller are raw Lazy fields that are resolved and cast at
 * first use.
 */
package com.yandex.messaging.internal.authorized.sync;

import app.folders2.FoldersRepository;
import app.messaging.ui.VeltevanController;
import app.preferences.VeltevanAutoStatusSettings;
import app.statuses.CustomStatusInteractor;

import android.os.Handler;

import com.yandex.messaging.core.net.entities.ChatData;
import com.yandex.messaging.core.net.entities.ChatInfoChangedData;
import com.yandex.messaging.core.net.entities.ChatMember;
import com.yandex.messaging.core.net.entities.ChatMutingsBucket;
import com.yandex.messaging.core.net.entities.ChatRoleChangedData;
import com.yandex.messaging.core.net.entities.FoldersBucket;
import com.yandex.messaging.core.net.entities.HiddenPrivateChatsBucket;
import com.yandex.messaging.core.net.entities.MiniappsBucket;
import com.yandex.messaging.core.net.entities.PinnedChatsBucket;
import com.yandex.messaging.core.net.entities.PreferencesBucket;
import com.yandex.messaging.core.net.entities.PrivacyBucket;
import com.yandex.messaging.core.net.entities.RestrictionsBucket;
import com.yandex.messaging.core.net.entities.SelfRemovedData;
import com.yandex.messaging.core.net.entities.StateSyncDiff;
import com.yandex.messaging.core.net.entities.StickerPacksBucket;
import com.yandex.messaging.core.net.entities.UserData;
import com.yandex.messaging.core.net.entities.UserReloadData;
import com.yandex.messaging.core.net.entities.UserStatusPresetBucket;
import com.yandex.messaging.core.net.entities.YouAddedData;
import com.yandex.messaging.core.net.entities.proto.MeetingUpdatedData;
import com.yandex.messaging.internal.entities.YouAddedToThreadData;
import com.yandex.messaging.internal.entities.YouRemovedFromThreadData;
import com.yandex.messaging.internal.authorized.ChatMutingsController;
import com.yandex.messaging.internal.authorized.ChatRequestManager;
import com.yandex.messaging.internal.authorized.ChatSaver;
import com.yandex.messaging.internal.authorized.HiddenPrivateChatsController;
import com.yandex.messaging.internal.authorized.chat.ChatComponent2;
import com.yandex.messaging.internal.storage.ChatStorage;
import com.yandex.messaging.internal.storage.MessengerCacheStorage;
import com.yandex.messaging.stickers.StickerPacksSync;

import dagger.Lazy;

import javax.inject.Inject;

public class AuthorizedSyncDiffHandler implements StateSyncDiff.Handler {
    private final ChatMutingsController mutingsStorage;
    private final MessengerCacheStorage storage;
    private final StickerPacksSync stickerPacks;
    private final CustomStatusInteractor statusPresets;
    private final FoldersRepository folders;
    private final ChatRequestManager chatRepository;
    /**
     * Raw Lazy that yields a MessageWriteGate. Each use site casts the result of get(), so a
     * binding of another type would fail only when a member version is applied.
     */
    private final Lazy versionUpdaterLazy;
    private final Lazy chatsLazy;
    private final VeltevanAutoStatusSettings preferences;
    private final VeltevanController meetings;
    private final Lazy hiddenChatsLazy;

    /**
     * Only stores its dependencies. The mutings controller is kept in the field named
     * mutingsStorage, and no lazy dependency is resolved here.
     */
    @Inject
    AuthorizedSyncDiffHandler(MessengerCacheStorage storage,
                              ChatMutingsController mutingsController,
                              StickerPacksSync stickerPacks,
                              Lazy<ChatSaver> chatsLazy,
                              ChatRequestManager chatRepository,
                              Lazy<MessageWriteGate> versionUpdaterLazy,
                              Lazy<HiddenPrivateChatsController> hiddenChatsLazy,
                              VeltevanController meetings,
                              CustomStatusInteractor statusPresets,
                              FoldersRepository folders,
                              VeltevanAutoStatusSettings preferences) {
        this.storage = storage;
        this.mutingsStorage = mutingsController;
        this.stickerPacks = stickerPacks;
        this.chatsLazy = chatsLazy;
        this.chatRepository = chatRepository;
        this.versionUpdaterLazy = versionUpdaterLazy;
        this.hiddenChatsLazy = hiddenChatsLazy;
        this.meetings = meetings;
        this.statusPresets = statusPresets;
        this.folders = folders;
        this.preferences = preferences;
    }

    @Override
    public void onPinnedChats(PinnedChatsBucket pins) {
        // The cast is redundant because beginTransaction already returns ChatStorage. syncAll is
        // the last call in the block, so it comes after the write above it.
        try (ChatStorage transaction = storage.beginTransaction()) {
            ((ChatStorage) transaction).applyPinnedChats(pins);
            transaction.syncAll();
        }
    }

    @Override
    public void onChatRoleChanged(ChatRoleChangedData criteria) {
        final String chatId = criteria.chatId;
        ((ChatSaver) chatsLazy.get()).loadChat(chatId);
        final ChatMember cm = criteria.chatMember;
        // With no member, only the reload happens and no transaction is opened.
        if (cm == null) {
            return;
        }
        try (ChatStorage transaction = storage.beginTransaction()) {
            ((ChatStorage) transaction).updateChatMember(chatId, cm);
            ((MessageWriteGate) versionUpdaterLazy.get()).applyIfEnabled(cm.version, transaction);
            transaction.syncAll();
        }
    }

    @Override
    public void onPrivacy(PrivacyBucket privacy) {
        try (ChatStorage transaction = storage.beginTransaction()) {
            transaction.applyPrivacy(privacy);
            transaction.syncAll();
        }
    }

    @Override
    public void onRestrictions(RestrictionsBucket restrictionsBucket) {
        try (ChatStorage transaction = storage.beginTransaction()) {
            transaction.applyRestrictions(restrictionsBucket);
            transaction.syncAll();
        }
    }

    @Override
    public void onChatMutings(ChatMutingsBucket bucket) {
        try (ChatStorage transaction = storage.beginTransaction()) {
            // The controller receives this transaction and does not open its own, so its writes
            // are covered by the syncAll below.
            mutingsStorage.writeBucket(bucket, transaction);
            transaction.syncAll();
        }
    }

    @Override
    public void onMeetingUpdated(MeetingUpdatedData meetingData) {
        // Meeting updates are not written to storage here. The meeting info is handed straight to
        // the meeting controller.
        meetings.onMeetingInfo(meetingData.getMeetingInfo());
    }

    @Override
    public void onStickerPacks(StickerPacksBucket stickerPacksBucket) {
        // The injected sticker sync may be null. In that case the bucket is dropped without being
        // stored.
        if (stickerPacks != null) {
            stickerPacks.applyBucket(stickerPacksBucket);
        }
    }

    @Override
    public void onUserStatusPresets(UserStatusPresetBucket statusesBucket) {
        statusPresets.saveBucket(statusesBucket);
    }

    @Override
    public void onFolders(FoldersBucket foldersBucket) {
        folders.saveBucket(foldersBucket);
    }

    @Override
    public void onChatInfoChanged(ChatInfoChangedData chatInfoData) {
        ((ChatSaver) chatsLazy.get()).loadChat(chatInfoData.chatId);
    }

    @Override
    public void onHiddenPrivateChats(HiddenPrivateChatsBucket hiddenPrivateChatsBucket) {
        try (ChatStorage transaction = storage.beginTransaction()) {
            ((HiddenPrivateChatsController) hiddenChatsLazy.get()).applyBucket(transaction, hiddenPrivateChatsBucket);
            transaction.syncAll();
        }
    }

    @Override
    public void onPreferences(PreferencesBucket preferencesBucket) {
        preferences.save(preferencesBucket);
    }

    @Override
    public void onMiniapps(MiniappsBucket miniappsBucket) {
        try (ChatStorage transaction = storage.beginTransaction()) {
            transaction.applyMiniapps(miniappsBucket);
            transaction.syncAll();
        }
    }

    @Override
    public void onUserReload(UserReloadData userReloadData) {
        try (ChatStorage transaction = storage.beginTransaction()) {
            // The same reload payload updates both the personal user and the general user data,
            // inside one transaction.
            transaction.updatePersonalUser(userReloadData);
            transaction.updateUserData(userReloadData);
            transaction.syncAll();
        }
    }

    @Override
    public void onYouAdded(YouAddedData youAddedData) {
        // Read outside the try block because the delayed callback below still needs the chat id
        // after the transaction has closed.
        ChatData chat = youAddedData.chat;
        try (ChatStorage transaction = storage.beginTransaction()) {
            UserData userData = youAddedData.userData;
            // User data is optional. Without it, only the chat and, if present, its member are
            // written.
            if (userData != null) {
                transaction.updateUserStatus(userData, 0);
            }
            // The chat is inserted first, and the optional member update and version write follow
            // in the same transaction.
            transaction.insertChat(chat);
            if (youAddedData.chatMember != null) {
                final String chatId = chat.getChatId();
                final ChatMember chatMember = youAddedData.chatMember;
                transaction.updateChatMember(chatId, chatMember);
                ((MessageWriteGate) versionUpdaterLazy.get()).applyIfEnabled(chatMember.version, transaction);
            }
            transaction.syncAll();
        }

        // Refresh read receipts of the added chat once it has been set up
        new Handler().postDelayed(() -> {
            // The lookup runs 2000 ms later on the looper of the thread that created the Handler.
            // new Handler() with no argument binds to that thread's Looper and throws if the
            // thread has none. A null result skips the refresh.
            ChatComponent2 component = chatRepository.getChatComponentById(chat.getChatId());
            if (component != null) {
                component.readReceipts().update();
            }
        }, 2000L);
    }

    @Override
    public void onSelfRemoved(SelfRemovedData selfRemovedData) {
        try (ChatStorage transaction = storage.beginTransaction()) {
            if (selfRemovedData.chatMember != null) {
                final String chatId = selfRemovedData.chatId;
                final ChatMember chatMember = selfRemovedData.chatMember;
                transaction.updateChatMember(chatId, chatMember);
                ((MessageWriteGate) versionUpdaterLazy.get()).applyIfEnabled(chatMember.version, transaction);
            }
            // The flag is cleared for the chat whether or not the diff carried a member, so a
            // removal without a member still changes the chat.
            transaction.updateChatFlag(selfRemovedData.chatId, false);
            transaction.syncAll();
        }
    }

    @Override
    public void onYouAddedToThread(YouAddedToThreadData youAddedToThreadData) {
        ChatMember chatMember = youAddedToThreadData.getChatMember();
        String threadId = youAddedToThreadData.getThreadId();
        // The component is fetched before storage is written, but the editor reload is deferred
        // until after the transaction has synced and closed.
        ChatComponent2 component = chatRepository.getChatComponentById(threadId);
        try (ChatStorage transaction = storage.beginTransaction()) {
            // Creates the thread's chat entry with an empty string as the second argument before
            // any member is written for that thread id.
            transaction.createChat(threadId, "");
            if (chatMember != null) {
                transaction.updateChatMember(threadId, chatMember);
            }
            transaction.syncAll();
        }
        // No component for the thread means nothing is reloaded. The thread's storage changes
        // above are still kept.
        if (component != null) {
            component.messageEditor().reload();
        }
    }

    @Override
    public void onYouRemovedFromThread(YouRemovedFromThreadData youRemovedFromThreadData) {
        try (ChatStorage transaction = storage.beginTransaction()) {
            // When no member is present, the transaction only runs syncAll, and the thread itself
            // is left in place.
            ChatMember chatMember = youRemovedFromThreadData.getChatMember();
            String threadId = youRemovedFromThreadData.getThreadId();
            if (chatMember != null) {
                transaction.updateChatMember(threadId, chatMember);
            }
            transaction.syncAll();
        }
    }
}
