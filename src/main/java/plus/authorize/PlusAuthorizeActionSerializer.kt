/*
 * Maps PlusAuthorizeAction to and from AuthorizeDto through LoggingSerializer, which gets the
 * DTO's generated serializer, the logger and a name; encoding leads to unsupportedSerialize.
 */
package plus.authorize

import app.log.LogSink
import app.serialization3.LoggingSerializer
import bdui.convert.BduiConverters
import dispatch.Action2 as NavigationAction2
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import plus.actions.PlusAuthorizeAction

public class PlusAuthorizeActionSerializer(
  logger: LogSink,
) : LoggingSerializer<PlusAuthorizeAction, PlusAuthorizeActionSerializer.AuthorizeDto>(
    AuthorizeDto.serializer(),
    logger,
    "PlusAuthorizeActionSerializer",
  ) {

  override fun PlusAuthorizeAction.toDto(
    encoder: Encoder,
  ): AuthorizeDto = serializeAction(encoder)

  override fun AuthorizeDto.fromDto(
    decoder: Decoder,
  ): PlusAuthorizeAction = deserializeAction(decoder)

  @Serializable
  public data class AuthorizeDto(
    @Contextual val success: NavigationAction2,
    @Contextual val error: NavigationAction2?,
    @Contextual val cancel: NavigationAction2?,
  )

  protected fun PlusAuthorizeAction.serializeAction(encoder: Encoder): AuthorizeDto =
    unsupportedSerialize()

  /**
   * Only success is always converted; a null cancel or error stays null and never reaches
   * fromRenderContext.
   */
  protected fun AuthorizeDto.deserializeAction(decoder: Decoder): PlusAuthorizeAction =
    PlusAuthorizeAction(
      success = BduiConverters.fromRenderContext(success),
      cancel = cancel?.let { BduiConverters.fromRenderContext(it) },
      error = error?.let { BduiConverters.fromRenderContext(it) },
    )

  public companion object
}
