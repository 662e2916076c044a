package app.mediabrowser

import com.yandex.messaging.internal.LocalMessageRef

/**
 * Exposes a sequence number and a message reference for a local message.
 */
interface LocalMessageSource : LocalChatAction {
    val sequence: Long

    val messageRef: LocalMessageRef
}
