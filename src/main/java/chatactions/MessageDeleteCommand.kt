package chatactions

import com.yandex.messaging.internal.ServerMessageRef

/**
 * Deletes a message from the server; the message menu hands it to the timeline, which runs it
 * once the user confirms.
 */
fun interface MessageDeleteCommand {
    fun execute(ref: ServerMessageRef)
}
