/*
 * Reads and writes the Bundle keys that say which chat to open and where the navigation came from.
 * toArguments stores a ready ChatRequest plus a source key. requestFromArguments reads that
 * request back first and otherwise rebuilds one from a loose chat id, bot id, invite hash or alias
 * string. The two source readers differ only in how they treat a null Bundle.
 */
package com.yandex.messaging.hospice;

import analytics.NavigationSource;

import android.os.Bundle;

import com.yandex.messaging.ChatIdMapper;
import com.yandex.messaging.ChatRequest;

import debug.Assertions;

public class ChatArguments {

    /**
     * Public, unlike the other keys, because ViewArgumentsModule reads the server message
     * reference with it.
     */
    public static final String SERVER_MESSAGE_REF = "Chat.SERVER_MESSAGE_REF";

    private static final String REQUEST_ID = "Chat.REQUEST_ID";
    private static final String CHAT_ID = "Chat.CHAT_ID";
    private static final String INVITE_HASH = "Chat.INVITE_HASH";
    private static final String ALIAS = "Chat.ALIAS";
    private static final String OPEN_SOURCE = "Chat.OPEN_SOURCE";
    private static final String BOT_ID = "Chat.BOT_ID";

    private ChatArguments() {
    }

    /**
     * Tries the keys in a fixed order and returns the first hit: stored request, then chat or bot
     * id, then invite hash, then alias, else an empty request. For example, a Bundle holding both
     * an invite hash and an alias yields fromInviteHash.
     */
    public static ChatRequest requestFromArguments(Bundle arguments) {
        if (arguments == null) {
            return ChatIdMapper.empty();
        }

        ChatRequest chatRequest = arguments.getParcelable(REQUEST_ID);
        if (chatRequest != null) {
            return chatRequest;
        }

        String chatId = arguments.getString(CHAT_ID);
        String botId = arguments.getString(BOT_ID);
        // A bot id is used only when no chat id is given.
        if (chatId == null && botId != null) {
            return ChatIdMapper.fromBotId(botId);
        }
        if (chatId != null) {
            return ChatIdMapper.fromChatId(chatId);
        }

        String inviteHash = arguments.getString(INVITE_HASH);
        if (inviteHash != null) {
            return ChatIdMapper.fromInviteHash(inviteHash);
        }

        String alias = arguments.getString(ALIAS);
        if (alias != null) {
            return ChatIdMapper.fromAlias(alias);
        }

        return ChatIdMapper.empty();
    }

    /**
     * The Bundle is sized for exactly the two entries written. fromSource must be non-null because
     * toSourceKey is called on it.
     */
    public static Bundle toArguments(ChatRequest chatRequest, NavigationSource fromSource) {
        Bundle bundle = new Bundle(2);
        bundle.putParcelable(REQUEST_ID, chatRequest);
        bundle.putString(OPEN_SOURCE, fromSource.toSourceKey());
        return bundle;
    }

    /**
     * A null Bundle trips an assertion and, if execution continues, falls back to Other; a missing
     * key is left to NavigationSource.resolve.
     */
    public static NavigationSource openSourceFromArguments(Bundle arguments) {
        if (arguments != null) {
            return NavigationSource.resolve(arguments.getString(OPEN_SOURCE));
        } else {
            Assertions.fail("source is not provided");
            return NavigationSource.Other.INSTANCE;
        }
    }

    /**
     * A null Bundle returns defaultValue without any assertion.
     */
    public static NavigationSource openSourceOrDefault(Bundle arguments, NavigationSource defaultValue) {
        return arguments != null ? NavigationSource.resolveWithFallback(arguments.getString(OPEN_SOURCE), defaultValue) : defaultValue;
    }
}
