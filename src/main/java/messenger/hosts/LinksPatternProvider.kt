/*
 * Supplies String.format patterns for invite links, each taking the host as its first argument.
 * Join patterns drop the chat path segment when ChatUtils.hasRootChatPath is true for the
 * environment. Message patterns end in %d, so their id must be an integer.
 */
package messenger.hosts

import com.yandex.messaging.ChatUtils
import com.yandex.messaging.MessengerEnvironment

class LinksPatternProvider : InviteHostsSettings {
    override fun joinMessagePattern(env: MessengerEnvironment) =
        if (ChatUtils.hasRootChatPath(env)) "https://%s/#/join/%s/%d" else "https://%s/chat/#/join/%s/%d"

    override fun chatMessagePattern(env: MessengerEnvironment) = "https://%s/chat/#/c/%s/%d"

    override fun chatPattern(env: MessengerEnvironment) = "https://%s/chat/#/c/%s"

    override fun joinPattern(env: MessengerEnvironment) =
        if (ChatUtils.hasRootChatPath(env)) "https://%s/#/join/%s" else "https://%s/chat/#/join/%s"

    override fun personalInfoPattern(env: MessengerEnvironment) = "https://%s/chat/p/%s?utm_source=invite"

    override fun tokenLinkPattern(env: MessengerEnvironment) = "https://%s/link#%s"
}
