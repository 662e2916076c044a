/*
 * Converts between AppBarContent and a nested DTO tree through the PlusBaseTemplate base, which
 * receives the DTO serializer, template parser, logger and a name. Decoding reads
 * payload.data.user and payload.actions.appBarClose to build the content, while encoding returns
 * the parsed template.
 */
package app.conversion

import action.Action
import bdui.convert.fromRenderContext
import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import pay.content.AppBarContent
import templating.TemplateParser
import app.log.LogSink

class BelveRenAppBarContentSerializer(
  templateParser: TemplateParser,
  logger: LogSink
) : PlusBaseTemplate<BelveRenAppBarContentSerializer.AppBarDto, AppBarContent>(
  AppBarDto.Companion.serializer(),
  templateParser, logger,
  "BelveRenAppBarContentSerializer"
) {

  // Encoding ignores the content and always yields the parsed template.
  override fun AppBarContent.toDto(encoder: Encoder): AppBarDto {
    // The cast throws if template() returns anything other than an AppBarDto.
    return template() as AppBarDto
  }

  override fun AppBarDto.fromDto(decoder: Decoder): AppBarContent {
    val data = payload.data
    val user = data.user

    // A null user yields a null user field, while the close action is always converted through
    // fromRenderContext.
    return AppBarContent(
      user = user?.createUserValues(),
      action = payload.actions.appBarClose.fromRenderContext(),
    )
  }

  @Serializable
  @SerialName("com.yandex.plus.bdui.plus.checkout.content.serializer.BelveRenAppBarContentSerializer.AppBarDto")
  data class AppBarDto(
    val payload: PayloadDto
  )

  @Serializable
  @SerialName("com.yandex.plus.bdui.plus.checkout.content.serializer.BelveRenAppBarContentSerializer.PayloadDto")
  data class PayloadDto(
    val data: DataDto,
    val actions: ActionsDto
  )

  @Serializable
  @SerialName("com.yandex.plus.bdui.plus.checkout.content.serializer.BelveRenAppBarContentSerializer.DataDto")
  data class DataDto(
    val user: PlusBaseTemplate.UserDto?
  )

  @Serializable
  @SerialName("com.yandex.plus.bdui.plus.checkout.content.serializer.BelveRenAppBarContentSerializer.ActionsDto")
  data class ActionsDto(
    @Contextual val appBarClose: Action
  )

  companion object

}
