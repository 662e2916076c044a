/*
 * Holds one file message as an immutable list entry; key comes from messageRef.timestamp and
 * sequence from messageRef.timestampMillis.
 */
package lansafen

import app.mediabrowser.LocalMessageSource
import com.yandex.messaging.internal.LocalMessageRef
import com.yandex.messaging.internal.entities.FileMessageData

internal data class LansaFenItem(
  val authorName: String,
  override val messageRef: LocalMessageRef,
  val messageData: FileMessageData,
  private val hostMessageRef: LocalMessageRef?
): LocalMessageSource {
  override val key: Long =
    messageRef.timestamp
  override val sequence: Long =
    messageRef.timestampMillis
}
