/*
 * Turns incoming links into messaging actions. parseIntent takes the intent's data uri, and
 * resolveLink picks a parser by scheme and wraps the result with the navigation source and an
 * onboarding-skip flag. Messenger-scheme links and http(s) links each run through an ordered list
 * of handlers, and the first non-null action wins, so list order decides which pattern claims an
 * ambiguous link. Handlers match the whole uri string, only its path, or only the fragment of a
 * uri that points at the messenger root. http(s) links are parsed only when their host is in the
 * current environment's invite host set.
 */
package actions

import analytics.NavigationSource
import android.content.Intent
import android.net.Uri
import app.startup.StartupTimings
import com.yandex.messaging.ChatIdMapper
import com.yandex.messaging.MessengerEnvironment
import com.yandex.messaging.action.MessagingAction
import com.yandex.messaging.calls.DeepLinkParser
import com.yandex.messaging.hospice.ChatArguments
import com.yandex.messaging.internal.InviteThread
import com.yandex.messaging.PrivateChatRequest
import com.yandex.messaging.internal.ServerMessageRef
import com.yandex.messaging.internal.StaffChat
import com.yandex.messaging.internal.entities.ChatNamespaces
import com.yandex.messaging.ExistingChatRequest
import com.yandex.messaging.ChatUtils
import com.yandex.messaging.ui.timeline.ChatOpenTarget
import com.yandex.messaging.uri.UtmSourceValue
import debug.Assertions
import java.util.Locale
import logging.Logger
import messenger.hosts.InviteHostsHandler

/**
 * environmentProvider is invoked on every host check and root-path check, so each parse reads the
 * current environment rather than one fixed at construction.
 */
class MessagingLinkParser(
    private val inviteHostsHandler: InviteHostsHandler,
    private val environmentProvider: () -> MessengerEnvironment
) {
    /**
     * Used only by tryHandleCall, which sits last in messengerHandlers, so call links are parsed
     * only when no earlier pattern claimed the uri.
     */
    private val callsManager = DeepLinkParser()

    /**
     * Handlers for the messenger scheme, tried in order. NoAction is non-null, so a handler that
     * matches its pattern but lacks a required parameter still ends the search.
     * tryHandleChatOpenLastUnread must precede tryHandleChatOpenByParams: "/open/last_unread" also
     * fits the "open[/?]" pattern, which would give NoAction for want of chat_id.
     * tryHandleChatInvite does not swallow "/invite_byhash" because its pattern needs "/" or "?"
     * right after "invite".
     */
    private val messengerHandlers = listOf<Uri.() -> MessagingAction?>(
        { tryHandleSettings() },
        { tryHandleUserByParams() },
        this::tryHandleChatListForMessenger,
        this::tryHandleChatOpenLastUnread,
        this::tryHandleChatOpenByParams,
        { tryHandleChatInvite() },
        { tryHandleChatInviteByHash() },
        { tryHandleJoinByFragment() },
        { tryHandleJoinByPath() },
        { tryHandleCall() },
    )

    /**
     * Handlers for invite hosts, tried in order. Join-by-path and join-by-fragment come before
     * their thread variants but cannot claim "/join/abc/5/17": the hash cannot contain "/" and
     * "5/17" is not a digit run, so thread links fall through. tryHandleEmptyMessengerPath comes
     * before tryHandleChatList, so a bare "/messenger" opens the list without the looser pattern.
     */
    private val httpHandlers = listOf<Uri.() -> MessagingAction?>(
        { tryHandlePersonalInviteByPath() },
        { tryHandleTemporaryPersonalInviteLink() },
        { tryHandleSettings() },
        { tryHandleSettingsByFragment() },
        this::tryHandleEmptyMessengerPath,
        this::tryHandleChatList,
        { tryHandleJoinByFragment() },
        { tryHandleJoinByPath() },
        { tryHandleJoinThreadByPath() },
        { tryHandleJoinThreadByFragment() },
        { tryHandleChatOpenByFragmentSlashes() },
        { tryHandleChatOpenByPathSlashes() },
        { tryHandleUserByFragmentSlashes() },
        { tryHandleUserByPathSlashes() },
        { tryHandleStaff() },
        { tryHandleAlias() },
        { tryHandleAliasFragment() },
        { tryHandleVeltevanStaff() },
        { tryHandleVeltevanAlias() },
        { tryHandleVeltevanJoin() },
        { tryHandleVeltevanJoinThread() },
    )

    fun parseIntent(intent: Intent): AccountUpgradeReporter {
        // With no data uri there is nothing to route, and startup timings are left untouched.
        val uri = intent.data ?: return AccountUpgradeReporter.Ignored

        // Marked only when a uri exists, before resolution, whether or not any handler matches.
        StartupTimings.setSourceLink()

        return resolveLink(
            navigationSource = intent.openSource,
            uri = uri
        )
    }

    fun resolveLink(navigationSource: NavigationSource, uri: Uri): AccountUpgradeReporter {
        // Lowercased with Locale.US so "HTTPS" routes like "https" and a device locale cannot
        // change the letters. A null scheme falls to the else branch and is logged as "null".
        val scheme = uri.scheme?.lowercase(Locale.US)
        // parseBotRequest never returns null, so a "dialog-business" link always resolves, at
        // worst to NoAction.
        val action = when (scheme) {
            "messenger" -> tryHandleMessengerUri(uri)
            "http", "https" -> tryHandleHttpUri(uri)
            "dialog-business" -> parseBotRequest(uri)
            else -> {
                Logger.debug("MessagingLinkParser") { "Unsupported url scheme $scheme" }
                return AccountUpgradeReporter.Ignored
            }
        } ?: return AccountUpgradeReporter.Ignored

        // Any non-null action, NoAction included, counts as resolved.
        return AccountUpgradeReporter.Resolved(
            navigationSource = navigationSource,
            action = action,
            skipAuction = uri.shouldSkipOnboarding(action)
        )
    }

    private fun tryHandleMessengerUri(link: Uri): MessagingAction? {
        for (handler in messengerHandlers) {
            // The elvis with continue returns the first non-null result. When every handler yields
            // null, the loop ends and null is returned.
            return handler(link) ?: continue
        }
        return null
    }

    /**
     * An explicit skip_onboarding flag wins for every action type. Otherwise only OpenChat can
     * skip: an ExistingChatRequest whose id fails ChatNamespaces.isValidChatId, or any
     * PrivateChatRequest.
     */
    private fun Uri.shouldSkipOnboarding(action: MessagingAction): Boolean {
        if (queryFlag(SKIP_ONBOARDING_EXTRA)) {
            return true
        }
        if (action !is MessagingAction.OpenChat) {
            return false
        }
        return when (val request = action.chatRequest) {
            is ExistingChatRequest -> !ChatNamespaces.isValidChatId(request.getChatId())
            is PrivateChatRequest -> true
            else -> false
        }
    }

    private fun tryHandleHttpUri(link: Uri): MessagingAction? {
        when (link.scheme?.lowercase(Locale.US)?.startsWith("http") == true) {
            true -> {
                val host = link.host
                // A null host, a null host set, or a host not in the set gives null, and
                // resolveLink turns that into Ignored.
                if (host != null && inviteHostsHandler.getInviteHosts(environmentProvider.invoke())?.contains(host) == true) {
                    for (handler in httpHandlers) {
                        val action = handler(link)
                        if (action != null) {
                            return action
                        }
                    }
                }
                return null
            }

            false -> {
                // resolveLink sends only "http" and "https" here, so this branch reports an
                // unexpected caller.
                Assertions.fail("Wrong scheme: " + link.scheme)
                return null
            }
        }
    }

    /**
     * The bot id goes through the same user-id mapping as user links. Without bot_id the result is
     * NoAction, not null.
     */
    private fun parseBotRequest(link: Uri): MessagingAction {
        val botId = link.queryParam(PARAM_BOT_ID) ?: return MessagingAction.NoAction
        return MessagingAction.OpenChat(
            chatRequest = ChatIdMapper.fromUserId(botId),
            text = link.queryParam(PARAM_TEXT),
            payload = link.queryParam(PARAM_PAYLOAD),
            botRequest = link.queryParam(PARAM_BOT_REQUEST),
            supportContextJson = link.queryParam(PARAM_CONTEXT),
        )
    }

    private fun Uri.tryHandleUserByParams(): MessagingAction? {
        return matchUri("(?:http[s]?|messenger)://(?:[a-zA-Z0-9.-]+/)?(?:\\/?messenger|\\/?chat)?(?:\\/?#)?\\/?user\\/?.+") {
            // user_id is tried before userId. If both are missing, NoAction stops the remaining
            // handlers.
            val userId = firstQueryParam(PARAM_USER_ID_SNAKE, PARAM_USER_ID) ?: return@matchUri MessagingAction.NoAction
            MessagingAction.OpenChat(
                chatRequest = ChatIdMapper.fromUserId(userId),
                text = queryParam(PARAM_TEXT),
                payload = queryParam(PARAM_PAYLOAD),
                invite = queryFlag(PARAM_INVITE),
                supportContextJson = queryParam(PARAM_CONTEXT),
            )
        }
    }

    private fun Uri.tryHandleUserByPathSlashes(): MessagingAction? {
        // Matches the path only. Example: "/messenger/user/abc/7" gives user "abc", and the
        // trailing number is accepted but dropped. The id class is lowercase, so "/user/ABC" does
        // not match. Unlike tryHandleUserByParams, payload is not read.
        return path?.matchRegex("(?:\\/?messenger|\\/?chat)?(?:\\/?#)?\\/?\\/user\\/([a-z0-9-_]+)(?:\\/\\d*)?\\/?\$") {
            val userId = groupValues[1]
            MessagingAction.OpenChat(
                chatRequest = ChatIdMapper.fromUserId(userId),
                text = queryParam(PARAM_TEXT),
                supportContextJson = queryParam(PARAM_CONTEXT),
            )
        }
    }

    private fun Uri.tryHandleUserByFragmentSlashes(): MessagingAction? {
        return fragment()?.matchRegex("\\/user\\/([a-z0-9-_]+)(?:\\/\\d*)?\\/?$") {
            val userId = groupValues[1]
            MessagingAction.OpenChat(
                chatRequest = ChatIdMapper.fromUserId(userId),
                text = queryParam(PARAM_TEXT),
                supportContextJson = queryParam(PARAM_CONTEXT),
            )
        }
    }

    private fun Uri.tryHandleAliasFragment(): MessagingAction? {
        // A leading "~" is matched but not captured. Digits need a slash to become the message id:
        // "/c/~abc/12" gives alias "abc" and message 12, while "/c/abc12" gives alias "abc12" and
        // no message, because the alias class also takes digits.
        return fragment()?.matchRegex("\\/c\\/~?([a-z0-9-._]+)\\/?(\\d*)?\\/?$") {
            val alias = groupValues[1]
            val messageId = groupValues[2]
            MessagingAction.OpenChat(
                chatRequest = ChatIdMapper.fromAlias(alias),
                text = queryParam(PARAM_TEXT),
                messageRef = messageId.takeIf { it.isNotEmpty() }?.let { ServerMessageRef(it.toLong()) },
                supportContextJson = queryParam(PARAM_CONTEXT),
            )
        }
    }

    private fun Uri.tryHandleAlias(): MessagingAction? {
        // Accepts "/chat/c/", "/m/" or "/messenger/c/" prefixes. matchEntire anchors the end even
        // without "$", so anything after the optional message id fails the match.
        return path?.matchRegex("\\/(?:chat\\/c|m|messenger\\/c)\\/~?([a-z0-9-._]+)\\/?(\\d*)?") {
            val alias = groupValues[1]
            val messageId = groupValues[2]
            MessagingAction.OpenChat(
                chatRequest = ChatIdMapper.fromAlias(alias),
                text = queryParam(PARAM_TEXT),
                messageRef = messageId.takeIf { it.isNotEmpty() }?.let { ServerMessageRef(it.toLong()) },
                supportContextJson = queryParam(PARAM_CONTEXT),
            )
        }
    }

    private fun Uri.tryHandlePersonalInviteByPath(): MessagingAction? {
        // The captured id goes through the user-id mapping.
        return path?.matchRegex("(?:\\/?messenger|\\/?chat)?(?:\\/?#)?\\/?\\/p\\/([a-z0-9-_]+)\\/?\$") {
            val chatId = groupValues[1]
            MessagingAction.OpenChat(
                chatRequest = ChatIdMapper.fromUserId(chatId),
                isFromPersonalInviteLink = queryParam(PARAM_UTM_SOURCE) == UtmSourceValue.Invite.from,
            )
        }
    }

    private fun Uri.tryHandleJoinByFragment(): MessagingAction? {
        // Invite links always set invite = true. Example: fragment "/join/h1/9" gives hash "h1"
        // and message 9.
        return fragment()?.matchRegex("\\/join\\/([a-z0-9-_]+)\\/?(\\d*)?") {
            val inviteHash = groupValues[1]
            val messageId = groupValues[2]
            MessagingAction.OpenChat(
                chatRequest = ChatIdMapper.fromInviteHash(inviteHash),
                text = queryParam(PARAM_TEXT),
                messageRef = messageId.takeIf { it.isNotEmpty() }?.let { ServerMessageRef(it.toLong()) },
                invite = true,
                supportContextJson = queryParam(PARAM_CONTEXT),
            )
        }
    }

    private fun Uri.tryHandleJoinByPath(): MessagingAction? {
        // Path form of the fragment join, with the same optional messenger/chat prefix as other
        // path handlers.
        return path?.matchRegex("(?:\\/?messenger|\\/?chat)?(?:\\/?#)?\\/?\\/join\\/([a-z0-9-_]+)\\/?(\\d*)") {
            val inviteHash = groupValues[1]
            val messageId = groupValues[2]
            MessagingAction.OpenChat(
                chatRequest = ChatIdMapper.fromInviteHash(inviteHash),
                text = queryParam(PARAM_TEXT),
                messageRef = messageId.takeIf { it.isNotEmpty() }?.let { ServerMessageRef(it.toLong()) },
                invite = true,
                supportContextJson = queryParam(PARAM_CONTEXT),
            )
        }
    }

    private fun Uri.tryHandleJoinThreadByFragment(): MessagingAction? {
        // Needs three slash-separated parts. Example: "/join/abc/5/17" gives InviteThread("abc",
        // 5) and ServerMessageRef(17).
        return fragment()?.matchRegex("\\/join\\/([a-z0-9-_]+)\\/(\\d*)\\/(\\d*)") {
            val threadId = groupValues[1]
            val offset = groupValues[2].toLong()
            val messageId = groupValues[3]
            MessagingAction.OpenChat(
                chatRequest = InviteThread(threadId, offset),
                messageRef = messageId.takeIf { it.isNotEmpty() }?.let { ServerMessageRef(it.toLong()) },
            )
        }
    }

    private fun Uri.tryHandleJoinThreadByPath(): MessagingAction? {
        // Path counterpart of tryHandleJoinThreadByFragment, and it yields the same InviteThread
        // request.
        return path?.matchRegex("(?:\\/?messenger|\\/?chat)?(?:\\/?#)?\\/?\\/join\\/([a-z0-9-_]+)\\/(\\d*)\\/(\\d*)") {
            val threadId = groupValues[1]
            val offset = groupValues[2].toLong()
            val messageId = groupValues[3]
            MessagingAction.OpenChat(
                chatRequest = InviteThread(threadId, offset),
                messageRef = messageId.takeIf { it.isNotEmpty() }?.let { ServerMessageRef(it.toLong()) },
            )
        }
    }

    private fun tryHandleEmptyMessengerPath(link: Uri): MessagingAction? {
        // "$" plus matchEntire means any query or fragment after "messenger" prevents a match.
        return link.matchUri("(?:http[s]?|messenger)://(?:[a-zA-Z0-9.-]+/)?messenger/?$") {
            MessagingAction.OpenChatList
        }
    }

    private fun tryHandleChatList(link: Uri): MessagingAction? {
        return link.matchUri("(?:http[s]?|messenger)://(?:[a-zA-Z0-9.-]+/)?(?:\\/?messenger|\\/?chat)?(?:\\/?#)?\\/?\\/?list\\/?.*") {
            MessagingAction.OpenChatList
        }
    }

    private fun tryHandleChatListForMessenger(link: Uri): MessagingAction? {
        return link.matchUri("(?:http[s]?|messenger)://(?:[a-zA-Z0-9.-]+/)?(?:\\/?messenger|\\/?chat)(?:\\/?#)?\\/?\\/list\\/?.*") {
            MessagingAction.OpenChatList
        }
    }

    private fun tryHandleChatOpenLastUnread(link: Uri): MessagingAction? {
        // Anything after "last_unread" is allowed and ignored.
        return link.matchUri("(?:http[s]?|messenger)://(?:[a-zA-Z0-9.-]+/)?(?:\\/?messenger|\\/?chat)(?:\\/?#)?\\/?\\/open\\/last_unread\\/?.*") {
            MessagingAction.OpenLastUnread
        }
    }

    private fun tryHandleChatOpenByParams(link: Uri): MessagingAction? {
        // chatIdAction with createIfNotExist = false opens an existing chat. A missing chat_id
        // gives NoAction.
        return link.matchUri("(?:http[s]?|messenger)://(?:[a-zA-Z0-9.-]+/)?(?:\\/?messenger|\\/?chat)(?:\\/?#)?\\/?\\/open[\\/?].*") {
            link.chatIdAction(createIfNotExist = false)
        }
    }

    private fun Uri.tryHandleChatOpenByPathSlashes(): MessagingAction? {
        // The alternation lists the accepted server-id shapes, and the captured id goes to
        // fromChatId unchanged. Example: "/chats/abc_def/42" matches the "x_y" shape with message
        // 42.
        return path?.matchRegex("(?:\\/?messenger|\\/?chat)?(?:\\/?#)?\\/?\\/chats\\/(\\d{1,2}/\\d+/[a-z0-9-_]+|[a-z0-9-]+_[a-z0-9-]+|\\d{3,}/\\d+/[a-z0-9-_]+_\\d+|110/0/[a-z0-9-]+_[a-z0-9-]+_\\d+)\\/?(\\d*)?\\/?\$") {
            val serverId = groupValues[1]
            val messageId = groupValues[2]
            MessagingAction.OpenChat(
                chatRequest = ChatIdMapper.fromChatId(serverId),
                text = queryParam(PARAM_TEXT),
                messageRef = messageId.takeIf { it.isNotEmpty() }?.let { ServerMessageRef(it.toLong()) },
                supportContextJson = queryParam(PARAM_CONTEXT),
            )
        }
    }

    private fun Uri.tryHandleChatOpenByFragmentSlashes(): MessagingAction? {
        // Fragment form of tryHandleChatOpenByPathSlashes with the same id shapes.
        return fragment()?.matchRegex("\\/chats\\/(\\d{1,2}/\\d+/[a-z0-9-_]+|[a-z0-9-]+_[a-z0-9-]+|\\d{3,}/\\d+/[a-z0-9-_]+_\\d+|110/0/[a-z0-9-]+_[a-z0-9-]+_\\d+)\\/?(\\d*)?\\/?\$") {
            val serverId = groupValues[1]
            val messageId = groupValues[2]
            MessagingAction.OpenChat(
                chatRequest = ChatIdMapper.fromChatId(serverId),
                text = queryParam(PARAM_TEXT),
                messageRef = messageId.takeIf { it.isNotEmpty() }?.let { ServerMessageRef(it.toLong()) },
                supportContextJson = queryParam(PARAM_CONTEXT),
            )
        }
    }

    private fun Uri.tryHandleChatInviteByHash(): MessagingAction? {
        return matchUri("(?:http[s]?|messenger)://(?:[a-zA-Z0-9.-]+/)?(?:\\/?messenger|\\/?chat)(?:\\/?#)?\\/?\\/invite_byhash\\/?.*") {
            // A missing invite_hash gives NoAction, which still ends the handler search.
            val hash = queryParam(PARAM_INVITE_HASH) ?: return@matchUri MessagingAction.NoAction
            MessagingAction.OpenChat(
                chatRequest = ChatIdMapper.fromInviteHash(hash),
                text = queryParam(PARAM_TEXT),
                payload = queryParam(PARAM_PAYLOAD),
                invite = true,
                chatOpenTarget = ChatOpenTarget.fromValue(queryParam(PARAM_TARGET)),
                supportContextJson = queryParam(PARAM_CONTEXT),
            )
        }
    }

    private fun Uri.tryHandleChatInvite(): MessagingAction? {
        return matchUri("(?:http[s]?|messenger)://(?:[a-zA-Z0-9.-]+/)?(?:\\/?messenger|\\/?chat)(?:\\/?#)?\\/?\\/invite[\\/?].*") {
            // Same query handling as open-by-params, but invite = true.
            chatIdAction(createIfNotExist = true)
        }
    }

    private fun Uri.tryHandleCall(): MessagingAction? {
        // Returns null when DeepLinkParser does not recognise the uri. Otherwise its chat request
        // and params go into a CallConfirm.
        return callsManager.parse(this)?.let {
            MessagingAction.CallConfirm(it.chatRequest, it.params)
        }
    }

    private fun Uri.tryHandleSettings(): MessagingAction? {
        return matchUri("(?:http[s]?|messenger)://(?:[a-zA-Z0-9.-]+/)?(?:\\/?messenger|\\/?chat)?(?:\\/?#)?\\/?\\/?settings\\/?.*") {
            MessagingAction.OpenSettings
        }
    }

    private fun Uri.tryHandleSettingsByFragment(): MessagingAction? {
        return fragment()?.matchRegex("\\/settings\\/?.*") {
            MessagingAction.OpenSettings
        }
    }

    private fun Uri.tryHandleStaff(): MessagingAction? {
        // The slug is everything after "#staff/" in the uri string, taken as it appears there.
        return matchUri("(?:http[s]?|messenger)://(?:[a-zA-Z0-9.-]+/)?(?:\\/?messenger|\\/?chat)?(?:\\/?#)?\\/?#staff/(.*)") {
            val slug = groupValues[1]
            MessagingAction.OpenChat(
                chatRequest = StaffChat(slug),
            )
        }
    }

    private fun Uri.tryHandleVeltevanStaff(): MessagingAction? {
        // Only hosts in the fixed host family named in the pattern match. The slug is the rest of
        // the string after "/staff/".
        return matchUri("(?:http[s]?|messenger)://(?:telemost\\.(?:360\\.)?yandex\\.[a-z]{2,})/staff/(.*)") {
            val slug = groupValues[1]
            MessagingAction.OpenChat(
                chatRequest = StaffChat(slug),
            )
        }
    }

    private fun Uri.tryHandleVeltevanAlias(): MessagingAction? {
        // Same alias and message-id split as tryHandleAliasFragment, but on the whole uri for the
        // fixed host family.
        return matchUri("(?:http[s]?|messenger)://(?:telemost\\.(?:360\\.)?yandex\\.[a-z]{2,})/c/([a-z0-9-._]+)/?(\\d*)?\\/?\$") {
            val alias = groupValues[1]
            val messageId = groupValues[2]
            MessagingAction.OpenChat(
                chatRequest = ChatIdMapper.fromAlias(alias),
                text = queryParam(PARAM_TEXT),
                messageRef = messageId.takeIf { it.isNotEmpty() }?.let { ServerMessageRef(it.toLong()) },
                supportContextJson = queryParam(PARAM_CONTEXT),
            )
        }
    }

    private fun Uri.tryHandleTemporaryPersonalInviteLink(): MessagingAction? {
        // The token after "/link#" is passed on for resolution instead of being mapped to a chat
        // here. The handler sits second in httpHandlers.
        return matchUri("(?:http[s]?|messenger)://(?:telemost\\.(?:360\\.)?yandex\\.[a-z]{2,})/link#([a-z0-9-_]+)/?$") {
            val token = groupValues[1]
            MessagingAction.ResolveInviteLink(token)
        }
    }

    private fun Uri.tryHandleVeltevanJoin(): MessagingAction? {
        // "/?(\\d*)" cannot take "5/17", so thread links on these hosts fall through to
        // tryHandleVeltevanJoinThread.
        return matchUri("(?:http[s]?|messenger)://(?:telemost\\.(?:360\\.)?yandex\\.[a-z]{2,})/join#([a-z0-9-_]+)/?(\\d*)") {
            val inviteHash = groupValues[1]
            val messageId = groupValues[2]
            MessagingAction.OpenChat(
                chatRequest = ChatIdMapper.fromInviteHash(inviteHash),
                text = queryParam(PARAM_TEXT),
                messageRef = messageId.takeIf { it.isNotEmpty() }?.let { ServerMessageRef(it.toLong()) },
                invite = true,
                supportContextJson = queryParam(PARAM_CONTEXT),
            )
        }
    }

    private fun Uri.tryHandleVeltevanJoinThread(): MessagingAction? {
        // Example: ".../join#abc/5/17" gives InviteThread("abc", 5) and message 17.
        return matchUri("(?:http[s]?|messenger)://(?:telemost\\.(?:360\\.)?yandex\\.[a-z]{2,})/join#([a-z0-9-_]+)/(\\d*)/(\\d*)") {
            val threadId = groupValues[1]
            val offset = groupValues[2].toLong()
            val messageId = groupValues[3]
            MessagingAction.OpenChat(
                chatRequest = InviteThread(threadId, offset),
                messageRef = messageId.takeIf { it.isNotEmpty() }?.let { ServerMessageRef(it.toLong()) },
            )
        }
    }

    private fun Uri.fragment(): String? {
        // Null unless the uri points at the messenger root, so fragment-based handlers never run
        // on other uris.
        return normalizeUri(this)?.fragment
    }

    // Returns the uri only when it points at the messenger root, so that its fragment can be routed.
    private fun normalizeUri(uri: Uri): Uri? {
        if (uri.scheme?.lowercase(Locale.US) == "messenger") {
            val host = uri.host
            if (host != null && Regex("(?:/?messenger|/?chat)(?:/?#)?/?").matchEntire(host) != null) {
                return uri
            }
        } else {
            val path = uri.path
            // && binds tighter than ||. An empty or "/" path counts as root only when the
            // environment has a root chat path, while "/messenger" or "/chat" always count.
            if (path != null && (ChatUtils.hasRootChatPath(environmentProvider.invoke()) && Regex("/?").matchEntire(path) != null
                    || Regex("(?:/?messenger|/?chat)(?:/?#)?/?").matchEntire(path) != null)) {
                return uri
            }
        }
        return null
    }

    /**
     * Query parameter names read by the handlers, plus the onboarding-skip flag.
     */
    private companion object {
        const val PARAM_BOT_ID = "bot_id"
        const val PARAM_BOT_REQUEST = "bot_request"
        const val PARAM_TEXT = "text"
        const val PARAM_PAYLOAD = "payload"
        const val PARAM_CONTEXT = "context"
        const val PARAM_TARGET = "target"
        const val PARAM_INVITE = "invite"
        const val PARAM_INVITE_HASH = "invite_hash"
        const val PARAM_USER_ID = "userId"
        const val PARAM_USER_ID_SNAKE = "user_id"
        const val PARAM_CHAT_ID_SNAKE = "chat_id"
        const val PARAM_UTM_SOURCE = "utm_source"
        const val PARAM_AUCTION_SERVICE_ID = "service_id"
        const val PARAM_VISIT_ID = "visit_id"
        const val PARAM_CLICK_ID = "click_id"
        const val SKIP_ONBOARDING_EXTRA = "skip_onboarding"

        /**
         * getBooleanQueryParameter treats "false" and "0" as false and any other present value as
         * true. A missing parameter, a null uri, or an opaque uri that throws
         * UnsupportedOperationException gives false.
         */
        fun Uri?.queryFlag(flag: String): Boolean {
            return try {
                (this ?: return false).getBooleanQueryParameter(flag, false)
            } catch (ignored: UnsupportedOperationException) {
                false
            }
        }

        fun Uri?.queryParam(name: String): String? {
            // Surrounding double quotes are removed only when both ends have one: "\"hi\"" becomes
            // hi, while "\"hi" is kept.
            return try {
                (this ?: return null).getQueryParameter(name)?.removeSurrounding("\"")
            } catch (ignored: UnsupportedOperationException) {
                null
            }
        }

        fun Uri.firstQueryParam(vararg names: String): String? {
            // Names are tried in the given order, and the first non-null value wins.
            return names.firstNotNullOfOrNull { queryParam(it) }
        }

        fun Uri.matchUri(pattern: String, handler: MatchResult.() -> MessagingAction?): MessagingAction? {
            // Matches the whole string form of the uri. Inside the handler, the MatchResult is the
            // receiver and the Uri stays reachable as the outer receiver.
            return toString().matchRegex(pattern, handler)
        }

        fun String.matchRegex(pattern: String, handler: MatchResult.() -> MessagingAction?): MessagingAction? {
            // matchEntire forces the pattern to cover the whole string, so a trailing "$" in a
            // pattern adds nothing. The Regex is compiled on each call.
            return Regex(pattern).matchEntire(this)?.handler()
        }

        fun Uri.chatIdAction(createIfNotExist: Boolean): MessagingAction {
            // chat_id is required. Without it the result is NoAction, which still counts as a
            // match.
            val serverId = queryParam(PARAM_CHAT_ID_SNAKE) ?: return MessagingAction.NoAction
            return MessagingAction.OpenChat(
                chatRequest = ChatIdMapper.fromChatId(serverId),
                text = queryParam(PARAM_TEXT),
                payload = queryParam(PARAM_PAYLOAD),
                invite = createIfNotExist,
                chatOpenTarget = ChatOpenTarget.fromValue(queryParam(PARAM_TARGET)),
                supportContextJson = queryParam(PARAM_CONTEXT),
            )
        }

        val Intent.openSource: NavigationSource
            get() {
                val navigationSource: NavigationSource = ChatArguments.openSourceOrDefault(extras, NavigationSource.Intent)
                // An explicit source in the extras wins. Only the default Intent falls back to
                // auction query parameters.
                return if (navigationSource != NavigationSource.Intent) {
                    navigationSource
                } else {
                    val serviceId = data.queryParam(PARAM_AUCTION_SERVICE_ID)
                    val visitId = data.queryParam(PARAM_VISIT_ID)
                    val clickId = data.queryParam(PARAM_CLICK_ID)
                    // Any one of the three parameters is enough. Example: only click_id=7 gives
                    // IntentWithData(null, null, "7").
                    if (serviceId != null || visitId != null || clickId != null) {
                        NavigationSource.IntentWithData(
                            serviceId = serviceId,
                            visitId = visitId,
                            clickId = clickId
                        )
                    } else {
                        navigationSource
                    }
                }
            }
    }
}
