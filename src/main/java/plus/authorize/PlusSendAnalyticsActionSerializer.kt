/*
 * Maps a SendAnalyticsAction to and from SendAnalyticsDto, with LoggingSerializer working on the
 * DTO through SendAnalyticsDto.serializer() and the TAG below. Each LanmeTroEvent is copied field
 * for field into an EventDto when encoding, and back when decoding.
 */
package plus.authorize

import app.log.LogSink
import app.serialization3.LoggingSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import plus.actions.LanmeTroEvent
import plus.actions.SendAnalyticsAction

class PlusSendAnalyticsActionSerializer(
  logger: LogSink,
) : LoggingSerializer<SendAnalyticsAction, PlusSendAnalyticsActionSerializer.SendAnalyticsDto>(
  SendAnalyticsDto.serializer(),
  logger,
  TAG,
) {

  override fun SendAnalyticsAction.toDto(encoder: Encoder): SendAnalyticsDto {
    return SendAnalyticsDto(
      events = events.map { event ->
        EventDto(
          idempotencyKey = event.idempotencyKey,
          type = event.type,
          name = event.name,
          params = event.params,
        )
      },
    )
  }

  /**
   * A null events list decodes to an empty one through orEmpty, so null and an empty list give the
   * same action. Encoding maps a non-null list, so it never writes null.
   */
  override fun SendAnalyticsDto.fromDto(decoder: Decoder): SendAnalyticsAction {
    return SendAnalyticsAction(
      events = events?.map { dto ->
        LanmeTroEvent(
          idempotencyKey = dto.idempotencyKey,
          type = dto.type,
          name = dto.name,
          params = dto.params,
        )
      }.orEmpty(),
    )
  }

  @Serializable
  @SerialName("com.yandex.plus.bdui.plus.action.serializer.PlusSendAnalyticsActionSerializer.SendAnalyticsDto")
  data class SendAnalyticsDto(
    val events: List<EventDto>?,
  )

  /**
   * idempotencyKey and params may be null and pass through unchanged in both directions, while
   * type and name must be present.
   */
  @Serializable
  @SerialName("com.yandex.plus.bdui.plus.action.serializer.PlusSendAnalyticsActionSerializer.EventDto")
  data class EventDto(
    val idempotencyKey: String?,
    val type: String,
    val name: String,
    val params: List<String>?,
  )

  companion object {
    private const val TAG = "PlusSendAnalyticsActionSerializer"
  }
}
