/*
 * Resolves a chat request on the authorized component by dispatching it through
 * ChatRequestDispatcher and holding the returned handle until cancel. Helper methods give the
 * dispatcher its per-kind work: queueing a user sync when an id has no local record, and fetching
 * a staff user by nickname and writing it to cache storage. The action completes at once when the
 * dispatcher returns null; otherwise completion is left to callbacks the dispatcher registered.
 */
package com.yandex.messaging.internal.actions;

import com.yandex.messaging.Cancellable;
import com.yandex.messaging.ChatRequest;
import com.yandex.messaging.ExistingChatRequest;
import com.yandex.messaging.PrivateChatRequest;
import com.yandex.messaging.StaffChatRequest;
import com.yandex.messaging.core.db.AppDatabase;
import com.yandex.messaging.core.net.entities.UserData;
import com.yandex.messaging.internal.authorized.AuthorizedComponent;
import com.yandex.messaging.internal.authorized.UserSyncManager;
import com.yandex.messaging.internal.net.MessagingApi;
import com.yandex.messaging.internal.storage.ChatStorage;
import com.yandex.messaging.internal.storage.MessengerCacheStorage;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

class ChatResolveAction extends UserComponentAction {
    private final ChatRequest chatRequest;
    private final AppDatabase database;
    private final MessengerCacheStorage storage;
    /**
     * Handle returned by the dispatcher. It is null before execute, after cancel, or when there
     * was nothing to wait for.
     */
    private Cancellable pendingRequest;

    ChatResolveAction(ChatRequest chatRequest, AppDatabase database,
                      MessengerCacheStorage storage) {
        this.chatRequest = chatRequest;
        this.database = database;
        this.storage = storage;
    }

    @Override
    public void cancel() {
        super.cancel();
        if (pendingRequest != null) {
            pendingRequest.cancel();
            pendingRequest = null;
        }
    }

    @Override
    public boolean isSameAction(Action2 other) {
        if (other instanceof ChatResolveAction) {
            ChatResolveAction action = (ChatResolveAction) other;
            return action.chatRequest.equals(chatRequest);
        }
        return false;
    }

    @Override
    protected void execute(AuthorizedComponent component) {
        final UserSyncManager userSyncManager = component.getUserSyncManager();
        // The dispatcher receives this action so that its callbacks can call complete later.
        pendingRequest = chatRequest.map(new ChatRequestDispatcher(this, userSyncManager, component));
        if (pendingRequest == null) {
            complete();
        }
    }

    Cancellable resolveExisting(ExistingChatRequest request, final UserSyncManager syncManager) {
        // Existing chats are resolved through the private chat peer id stored for them; if storage
        // returns null, the result is a no-op handle.
        return resolveChatId(storage.getPrivateChatPeerId(request.getChatId()), syncManager);
    }

    Cancellable resolvePrivate(PrivateChatRequest request, final UserSyncManager syncManager) {
        return resolveChatId(request.getUserId(), syncManager);

    }

    private Cancellable resolveChatId(String chatId, final UserSyncManager syncManager) {
        // Every path returns a non-null handle, which the dispatcher relies on when it cancels the
        // resolve handle without a null check.
        if (chatId == null) {
            return new Cancellable() {
                @Override
                public void cancel() {
                }
            };
        }
        // Only a user missing from the local database triggers a sync, and only of that single id.
        // Cancelling afterwards cancels the whole sync manager, not just this id.
        if (database.getUserDao().findById(chatId) == null) {
            List<String> users = new ArrayList<>();
            users.add(chatId);
            syncManager.enqueueUsers(users);
            return new Cancellable() {
                @Override
                public void cancel() {
                    syncManager.cancel();
                }
            };
        }

        return new Cancellable() {
            @Override
            public void cancel() {
            }
        };
    }

    Cancellable subscribeStaffUsers(MessagingApi api, StaffChatRequest request) {
        return api.getStaffUserByNickname(new MessagingApi.ErrorCallback<UserData>() {
            @Override
            public boolean onError(int error) {
                return true;
            }

            @Override
            public void onResult(UserData ok) {
                onUserLoaded(ok);
            }

            public void onUserLoaded(UserData user) {
                saveUser(user);
            }
        }, request.getNickname());
    }

    private void saveUser(final UserData user) {
        storage.runInTransaction(new Function1<ChatStorage, Unit>() {
            @Override
            public Unit invoke(ChatStorage chatStorage) {
                // Writes the fetched user with status value 0 inside a storage transaction.
                chatStorage.updateUserStatus(user, 0);
                return null;
            }
        });
    }
}
