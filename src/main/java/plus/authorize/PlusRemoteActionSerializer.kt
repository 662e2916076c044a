/*
 * Converts RemoteAction values to and from RemoteDto, with LoggingSerializer working on the DTO
 * through RemoteDto.serializer() and the TAG below. Encoding turns the action's query into an
 * ActionQuery and its optional action into a render-context fallback. Decoding reverses both
 * conversions and rebuilds the action through RemoteAction.create.
 */
package plus.authorize

import app.log.LogSink
import app.serialization3.LoggingSerializer
import bdui.convert.fromRenderContext
import bdui.convert.toOlQuery
import bdui.convert.toQuery
import bdui.convert.toRenderContext
import bdui.model.ActionModel
import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import logging3.ActionQuery
import plus.actions.RemoteAction
import templating.TemplateParser

class PlusRemoteActionSerializer(
  private val templateParser: TemplateParser,
  logger: LogSink,
) : LoggingSerializer<RemoteAction, PlusRemoteActionSerializer.RemoteDto>(
  RemoteDto.serializer(),
  logger,
  TAG,
) {

  override fun RemoteAction.toDto(encoder: Encoder): RemoteDto =
    RemoteDto(
      actionQuery = query.toOlQuery(),
      fallback = action?.toRenderContext(),
    )

  /**
   * The injected templateParser and the base class's logger are both handed to RemoteAction.create
   * here, and a null fallback stays null in both directions.
   */
  override fun RemoteDto.fromDto(decoder: Decoder): RemoteAction =
    RemoteAction.create(
      templateParser,
      actionQuery.toQuery(),
      fallback?.fromRenderContext(),
      logger,
    )

  @Serializable
  @SerialName("com.yandex.plus.bdui.plus.action.serializer.PlusRemoteActionSerializer.RemoteDto")
  data class RemoteDto(
    @Contextual val actionQuery: ActionQuery,
    @Contextual val fallback: ActionModel?,
  )

  companion object {
    private const val TAG = "PlusRemoteActionSerializer"
  }
}
