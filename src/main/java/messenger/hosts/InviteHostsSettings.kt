package messenger.hosts

import com.yandex.messaging.MessengerEnvironment

/**
 * Format patterns of the invite, chat, personal-info and token links, per environment.
 */
interface InviteHostsSettings {
    fun joinMessagePattern(env: MessengerEnvironment): String
    fun chatMessagePattern(env: MessengerEnvironment): String
    fun chatPattern(env: MessengerEnvironment): String
    fun joinPattern(env: MessengerEnvironment): String
    fun personalInfoPattern(env: MessengerEnvironment): String
    fun tokenLinkPattern(env: MessengerEnvironment): String
}
