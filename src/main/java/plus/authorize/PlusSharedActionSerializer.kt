/*
 * Reads a SharedAction from a DTO that holds only its sharedActionId. Encoding builds no DTO
 * itself and returns the result of cantEncodeSharedActions instead.
 */
package plus.authorize

import app.log.LogSink
import app.serialization3.LoggingSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import plus.actions.SharedAction

class PlusSharedActionSerializer(
  logger: LogSink,
) : LoggingSerializer<SharedAction, PlusSharedActionSerializer.SharedDto>(
  SharedDto.serializer(),
  logger,
  TAG,
) {

  override fun SharedAction.toDto(encoder: Encoder): SharedDto =
    cantEncodeSharedActions()

  /**
   * The id is copied as is, and because the field is a non-null String, a null id cannot reach
   * SharedAction.
   */
  override fun SharedDto.fromDto(decoder: Decoder): SharedAction =
    SharedAction(sharedActionId = sharedActionId)

  @Serializable
  @SerialName("com.yandex.plus.bdui.plus.action.serializer.PlusSharedActionSerializer.SharedDto")
  data class SharedDto(
    val sharedActionId: String,
  )

  companion object {
    private const val TAG = "PlusSharedActionSerializer"
  }
}
