/*
 * Builds authorized server requests that create a channel, a family chat or a group chat, join a
 * chat from invite params, or join a thread. Each method wraps an anonymous RequestPolicy and
 * passes it to AuthorizedSession.execute, returning that call's Cancellable. Each policy builds
 * its request with apiClient.request and parses the response under the same method name, then
 * casts the result to its data class. The three create methods share one flow: per-member errors
 * go to AddRemoveUserDispatcher first, then onChatReady is called, and any API error becomes
 * Error.GENERIC. The two join methods do not override shouldIgnore, so API errors follow
 * RequestPolicy's own handling.
 */
package com.yandex.messaging.internal.authorized;

import result.ApiResponse2;

import com.yandex.messaging.Cancellable;
import com.yandex.messaging.core.net.entities.ChatData;
import com.yandex.messaging.core.net.entities.JoinParams;
import com.yandex.messaging.core.net.entities.JoinThreadData;
import com.yandex.messaging.core.net.entities.JoinThreadParams;
import com.yandex.messaging.core.net.entities.UserData;
import com.yandex.messaging.core.net.entities.chatcreate.CreateChannelParam;
import com.yandex.messaging.core.net.entities.chatcreate.CreateFamilyChatParam;
import com.yandex.messaging.core.net.entities.chatcreate.CreateGroupChatParam;
import com.yandex.messaging.core.net.entities.chatcreate.GroupChatData;
import com.yandex.messaging.core.net.entities.chatcreate.Permissions;
import com.yandex.messaging.core.net.entities.chatcreate.Roles;
import com.yandex.messaging.internal.authorized.AuthorizedSession;
import com.yandex.messaging.internal.net.ApiCallFactory;
import com.yandex.messaging.internal.net.Error;
import com.yandex.messaging.internal.net.MessagingApi;
import com.yandex.messaging.internal.net.RequestPolicy;
import com.yandex.messaging.internal.storage.UserProfile;

import java.io.IOException;

import javax.inject.Inject;

import okhttp3.Response;
import okhttp3.Request;

public class ChatCreationRequests {
    /**
     * Receives the errors list of every created chat before the caller's callback runs.
     */
    private final AddRemoveUserDispatcher errorHandler;
    /**
     * Runs every policy built here; its Cancellable is what callers get back.
     */
    private final AuthorizedSession authSession;
    /**
     * Builds both the request and the parser, keyed by the same method name each time.
     */
    private final ApiCallFactory apiClient;

    @Inject
    ChatCreationRequests(AddRemoveUserDispatcher client, AuthorizedSession authSession2, ApiCallFactory client2) {
        this.errorHandler = client;
        this.authSession = authSession2;
        this.apiClient = client2;
    }

    /**
     * Builds a channel request. Compared with createGroupChat it differs only in the param class
     * and the final flag, which is true here and false there. The uid argument is not read.
     */
    public Cancellable createChannel(final ChatCreationCallback completion, String uid, final String name, final String description, final String[] publicChatPermissions, final Long[] allowedQuestions, final Long[] disallowedQuestions, final boolean postsEnabled) {
        // Permissions combine the permission strings with the allowed and disallowed question id
        // arrays; Roles is built with no arguments.
        final CreateChannelParam reqParams = new CreateChannelParam(name, description, new Permissions(publicChatPermissions, allowedQuestions, disallowedQuestions), new Roles(), postsEnabled, true);
        return authSession.execute(new RequestPolicy() {
            @Override // com.yandex.messaging.internal.net.RequestPolicy
            public ApiResponse2 parseResponse(Response response) throws IOException {
                return apiClient.parseResponse("create_chat", GroupChatData.class, response);
            }

            @Override // com.yandex.messaging.internal.net.RequestPolicy
            public void handleResult(Object apiResponse2) {
                // Relies on the parsed ApiResponse2 result being the GroupChatData parsed above;
                // any other type throws ClassCastException here.
                handleGroupChat((GroupChatData) apiResponse2);
            }

            @Override // com.yandex.messaging.internal.net.RequestPolicy
            public Request.Builder newRequestBuilder() {
                return apiClient.request("create_chat", reqParams);
            }

            // Errors are reported before onChatReady, so listeners on the dispatcher see them
            // first. The user argument is always null for created chats.
            public void handleGroupChat(GroupChatData chatData) {
                errorHandler.notifyErrors(chatData.errors);
                completion.onChatReady(chatData.chat, null);
            }

            @Override // com.yandex.messaging.internal.net.RequestPolicy
            public boolean shouldIgnore(ApiResponse2.ApiError error) {
                completion.onError(Error.GENERIC);
                return true;
            }
        });
    }

    /**
     * Builds a family chat. It takes no name, description or question lists, and passes empty
     * allowed and disallowed arrays.
     */
    public Cancellable createFamilyChat(final ChatCreationCallback completion, String uid, final String[] publicChatPermissions) {
        // The trailing flags are true and false, the reverse of the channel's postsEnabled and
        // true.
        final CreateFamilyChatParam reqParams = new CreateFamilyChatParam(new Permissions(publicChatPermissions, new Long[0], new Long[0]), new Roles(), true, false);
        return authSession.execute(new RequestPolicy() {
            @Override // com.yandex.messaging.internal.net.RequestPolicy
            public ApiResponse2 parseResponse(Response response) throws IOException {
                return apiClient.parseResponse("create_chat", GroupChatData.class, response);
            }

            @Override // com.yandex.messaging.internal.net.RequestPolicy
            public void handleResult(Object apiResponse2) {
                // Same cast as in createChannel; a result that is not GroupChatData throws here.
                handleGroupChat((GroupChatData) apiResponse2);
            }

            @Override // com.yandex.messaging.internal.net.RequestPolicy
            public Request.Builder newRequestBuilder() {
                return apiClient.request("create_chat", reqParams);
            }

            // Errors are reported first, then onChatReady is called with a null user.
            public void handleGroupChat(GroupChatData chatData) {
                errorHandler.notifyErrors(chatData.errors);
                completion.onChatReady(chatData.chat, null);
            }

            @Override // com.yandex.messaging.internal.net.RequestPolicy
            public boolean shouldIgnore(ApiResponse2.ApiError error) {
                completion.onError(Error.GENERIC);
                return true;
            }
        });
    }

    /**
     * Identical in shape to createChannel except for the CreateGroupChatParam class and the final
     * flag, which is false.
     */
    public Cancellable createGroupChat(final ChatCreationCallback completion, String uid, final String name, final String description, final String[] publicChatPermissions, final Long[] allowedQuestions, final Long[] disallowedQuestions, final boolean postsEnabled) {
        final CreateGroupChatParam reqParams = new CreateGroupChatParam(name, description, new Permissions(publicChatPermissions, allowedQuestions, disallowedQuestions), new Roles(), postsEnabled, false);
        return authSession.execute(new RequestPolicy() {
            @Override // com.yandex.messaging.internal.net.RequestPolicy
            public ApiResponse2 parseResponse(Response response) throws IOException {
                return apiClient.parseResponse("create_chat", GroupChatData.class, response);
            }

            @Override // com.yandex.messaging.internal.net.RequestPolicy
            public void handleResult(Object apiResponse2) {
                // Casts the parsed result; a result that is not GroupChatData throws here.
                handleGroupChat((GroupChatData) apiResponse2);
            }

            @Override // com.yandex.messaging.internal.net.RequestPolicy
            public Request.Builder newRequestBuilder() {
                return apiClient.request("create_chat", reqParams);
            }

            // Per-member errors are reported first, then onChatReady is called with a null user.
            public void handleGroupChat(GroupChatData chatData) {
                errorHandler.notifyErrors(chatData.errors);
                completion.onChatReady(chatData.chat, null);
            }

            @Override // com.yandex.messaging.internal.net.RequestPolicy
            public boolean shouldIgnore(ApiResponse2.ApiError error) {
                completion.onError(Error.GENERIC);
                return true;
            }
        });
    }

    /**
     * Sends the join params to the "invite" method and hands the parsed ChatData straight to the
     * callback, with no error override.
     */
    public Cancellable joinChat(final MessagingApi.ResultCallback<ChatData> completion, final JoinParams params) {
        return authSession.execute(new RequestPolicy() {
            @Override // com.yandex.messaging.internal.net.RequestPolicy
            public ApiResponse2 parseResponse(Response response) throws IOException {
                return apiClient.parseResponse("invite", ChatData.class, response);
            }

            @Override // com.yandex.messaging.internal.net.RequestPolicy
            public void handleResult(Object apiResponse2) {
                handleChat((ChatData) apiResponse2);
            }

            @Override // com.yandex.messaging.internal.net.RequestPolicy
            public Request.Builder newRequestBuilder() {
                return apiClient.request("invite", params);
            }

            public void handleChat(ChatData chat) {
                completion.onResult(chat);
            }
        });
    }

    /**
     * Sends the params to "join_to_thread" and passes the parsed JoinThreadData to the callback;
     * errors use RequestPolicy's default handling.
     */
    public Cancellable joinThread(final MessagingApi.ResultCallback<JoinThreadData> completion, final JoinThreadParams params) {
        return authSession.execute(new RequestPolicy() {
            @Override // com.yandex.messaging.internal.net.RequestPolicy
            public ApiResponse2 parseResponse(Response response) throws IOException {
                return apiClient.parseResponse("join_to_thread", JoinThreadData.class, response);
            }

            @Override // com.yandex.messaging.internal.net.RequestPolicy
            public void handleResult(Object apiResponse2) {
                handleJoinThread((JoinThreadData) apiResponse2);
            }

            @Override // com.yandex.messaging.internal.net.RequestPolicy
            public Request.Builder newRequestBuilder() {
                return apiClient.request("join_to_thread", params);
            }

            public void handleJoinThread(JoinThreadData chat) {
                completion.onResult(chat);
            }
        });
    }

    /**
     * Callback for the three create methods: onError always receives Error.GENERIC, and
     * onChatReady always receives a null user.
     */
    public interface ChatCreationCallback {
        void onError(Error error);

        void onChatReady(ChatData chatData, UserData userData);
    }
}
