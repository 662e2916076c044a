/*
 * Builds invite, chat, message, profile and token links by filling an InviteHostsSettings format
 * pattern with the first invite host for the current environment. Every builder returns null when
 * no invite host is available. Builders that take an invite hash first report an empty hash
 * through Assertions.
 */
package messenger.hosts

import android.text.TextUtils
import com.yandex.messaging.MessengerEnvironment
import com.yandex.messaging.internal.storage.UserProfile
import javax.inject.Inject
import util.Assertions

class InviteLinkBuilder @Inject constructor(
    private val inviteHostsHandler: InviteHostsHandler,
    private val linksPatternProvider: InviteHostsSettings,
    private val environment: MessengerEnvironment
) {
    /**
     * The hash is only reported, never changed; when assertions are disabled, an empty hash still
     * goes into the link.
     */
    private fun validateInviteHash(inviteHash: String) {
        val empty = TextUtils.isEmpty(inviteHash)
        if (!Assertions.isDisabled() && empty) {
            Assertions.fail("Empty invite hash")
        }
    }

    /**
     * A non-empty chatId selects the chat pattern and takes the place of inviteHash. For example,
     * host h with chatId c fills the chat pattern with h and c. A null or empty chatId fills the
     * join pattern with h and the hash.
     */
    fun buildInviteLink(inviteHash: String, chatId: String?): String? {
        validateInviteHash(inviteHash)
        return inviteHostsHandler.getInviteHost(environment)?.let { host ->
            if (TextUtils.isEmpty(chatId)) String.format(
                linksPatternProvider.joinPattern(environment),
                host,
                inviteHash
            ) else String.format(linksPatternProvider.chatPattern(environment), host, chatId)
        }
    }

    /**
     * Follows the same chatId choice as buildInviteLink; id is passed last to fill the patterns'
     * %d slot.
     */
    fun buildInviteLinkWithId(inviteHash: String, chatId: String?, id: Long): String? {
        validateInviteHash(inviteHash)
        return inviteHostsHandler.getInviteHost(environment)?.let { host ->
            if (TextUtils.isEmpty(chatId)) {
                String.format(linksPatternProvider.joinMessagePattern(environment), host, inviteHash, id)
            } else {
                String.format(linksPatternProvider.chatMessagePattern(environment), host, chatId, id)
            }
        }
    }

    fun buildPersonalInfoLink(personalInfo: UserProfile): String? {
        return inviteHostsHandler.getInviteHost(environment)
            ?.let { String.format(linksPatternProvider.personalInfoPattern(environment), it, personalInfo.id) }
    }

    fun buildTokenLink(token: String): String? {
        return inviteHostsHandler.getInviteHost(environment)
            ?.let { String.format(linksPatternProvider.tokenLinkPattern(environment), it, token) }
    }

    fun buildInviteLinkWithSuffix(inviteHash: String, id: Long, suffix: Long): String? {
        validateInviteHash(inviteHash)
        return inviteHostsHandler.getInviteHost(environment)?.let { host ->
            var link = String.format(
                linksPatternProvider.joinMessagePattern(environment),
                host,
                inviteHash,
                id
            )
            // The suffix goes after the formatted join-message link, so .../join/abc/5 with suffix
            // 7 becomes .../join/abc/5/7.
            link += "/$suffix"
            link
        }
    }
}
