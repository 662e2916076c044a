/*
 * Maps each kind of chat request to the work that resolves it for ChatResolveAction, as a visitor
 * that returns a Cancellable for that work. Private and staff requests run a user lookup and chat
 * creation side by side and join both handles into one. Existing requests only resolve the peer
 * user, and thread requests subscribe until a callback completes the resolve action. Every other
 * kind returns null, which ChatResolveAction.execute treats as nothing to wait for.
 */
package com.yandex.messaging.internal.actions;

import com.yandex.messaging.Cancellable;
import com.yandex.messaging.ChatAliasRequest;
import com.yandex.messaging.ChatRequest;
import com.yandex.messaging.CreateChannelRequest;
import com.yandex.messaging.CreateFamilyChatRequest;
import com.yandex.messaging.CreateGroupChatRequest;
import com.yandex.messaging.ExistingChatRequest;
import com.yandex.messaging.InviteChatRequest;
import com.yandex.messaging.InviteThreadChatRequest;
import com.yandex.messaging.PrivateChatRequest;
import com.yandex.messaging.StaffChatRequest;
import com.yandex.messaging.ThreadChatRequest;
import com.yandex.messaging.internal.authorized.AuthorizedComponent;
import com.yandex.messaging.internal.authorized.UserSyncManager;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

class ChatRequestDispatcher implements ChatRequest.ChatRequestVisitor<Cancellable> {
    final ChatResolveAction resolveAction;
    final UserSyncManager userSyncManager;
    final AuthorizedComponent authorizedComponent;

    ChatRequestDispatcher(ChatResolveAction resolveAction, UserSyncManager userSyncManager,
            AuthorizedComponent component) {
        this.resolveAction = resolveAction;
        this.userSyncManager = userSyncManager;
        this.authorizedComponent = component;
    }

    /**
     * Null makes ChatResolveAction.execute complete at once; the same holds for each visitor here
     * that returns null.
     */
    @Override
    public Cancellable visitAlias(ChatAliasRequest request) {
        return null;
    }

    @Override
    public Cancellable visitPrivate(PrivateChatRequest request) {
        final Cancellable resolveCancellable = resolveAction.resolvePrivate(request, userSyncManager);
        // Only the chat creator's callback completes the resolve action; the user lookup runs
        // beside it and does not hold back completion.
        final Cancellable chatUpdate = authorizedComponent.getChatCreator()
                .createPrivateChat(request, () -> resolveAction.complete());

        return new Cancellable() {
            @Override
            public void cancel() {
                resolveCancellable.cancel();
                // The creator's handle may be null, so it is checked. The resolve handle is
                // cancelled without a check because resolvePrivate returns a non-null handle on
                // every path.
                if (chatUpdate != null) {
                    chatUpdate.cancel();
                }
            }
        };
    }

    @Override
    public Cancellable visitCreateChannel(CreateChannelRequest request) {
        return null;
    }

    @Override
    public Cancellable visitCreateFamily(CreateFamilyChatRequest request) {
        return null;
    }

    @Override
    public Cancellable visitCreateGroup(CreateGroupChatRequest request) {
        return null;
    }

    @Override
    public Cancellable visitExisting(ExistingChatRequest request) {
        // Returns the peer user lookup handle directly. No completion callback is registered here,
        // so complete is not called from this path.
        return resolveAction.resolveExisting(request, userSyncManager);
    }

    @Override
    public Cancellable visitInvite(InviteChatRequest request) {
        return null;
    }

    @Override
    public Cancellable visitInviteThread(InviteThreadChatRequest request) {
        return null;
    }

    @Override
    public Cancellable visitNone() {
        return null;
    }

    @Override
    public Cancellable visitStaff(StaffChatRequest request) {
        final Cancellable resolveCancellable = resolveAction
                .subscribeStaffUsers(authorizedComponent.getMessagingApi(), request);
        // As with private requests, the chat creation callback ends the resolve action while the
        // staff user lookup runs alongside.
        final Cancellable cacheUpdate = authorizedComponent.getChatCreator()
                .createStaffChat(request, () -> resolveAction.complete());

        return new Cancellable() {
            @Override
            public void cancel() {
                resolveCancellable.cancel();
                if (cacheUpdate != null) {
                    cacheUpdate.cancel();
                }
            }
        };
    }

    @Override
    public Cancellable visitThread(ThreadChatRequest request) {
        // The subscription callback completes the resolve action and returns Unit, as Function0
        // requires.
        return authorizedComponent.getThreadChatSubscriptions().subscribe(request, new Function0<Unit>() {
            @Override
            public Unit invoke() {
                resolveAction.complete();
                return Unit.INSTANCE;
            }
        });
    }
}
