/*
 * Base for logging serializers of templated content that gives subclasses shared helpers: a
 * serializable user record, a way to end a scenario with a status, strict color parsing and an
 * adapter from the user record to the checkout legal-info interface. The template parser passed in
 * is kept for subclasses and for that adapter.
 */
package app.conversion

import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import android.graphics.Color
import app.dalsania.convert.TemplateProperty
import app.log.LogSink
import app.serialization3.LoggingSerializer
import app.serialization3.TemplateException
import com.yandex.plus.bdui.DocumentScenarioResult
import dispatch.Action2
import pay.content.CheckoutPromoLegalInfo
import plus.actions.CloseAction
import templating.TemplateParser

abstract class PlusBaseTemplate(
  serializer: KSerializer<*>,
  protected val templateParser: TemplateParser,
  logger: LogSink,
  tag: String,
) : LoggingSerializer(
  serializer,
  logger,
  tag,
) {
  /**
   * SerialName fixes the serialized type name, so renaming or moving this class does not change
   * it.
   */
  @Serializable
  @SerialName("com.yandex.plus.bdui.plus.checkout.content.serializer.BaseBelveRenContentSerializer.UserDto")
  data class UserDto(
    val avatarUrl: String,
    val hasPlus: Boolean,
    val login: String,
  )

  /**
   * Subclasses end a scenario by returning this close action, which carries the status inside a
   * DocumentScenarioResult.
   */
  protected fun toScenarioResult(
    status: DocumentScenarioResult.Status,
  ): Action2 = CloseAction(
    result = DocumentScenarioResult(status = status),
  )

  protected fun parseColor(
    colorHex: String
  ): Int = runCatching {
    Color.parseColor(colorHex)
  }.getOrElse {
    throw TemplateException(
      message = "Couldn't parse color: $colorHex",
      cause = null,
    )
  }

  // Text fields are resolved through the template parser when read.
  protected fun UserDto.createUserValues(): CheckoutPromoLegalInfo = object : CheckoutPromoLegalInfo {
    override val avatarUrl: String by TemplateProperty.create(
      templateParser = templateParser,
      value = this@createUserValues.avatarUrl,
      logger = logger,
    )
    // The Boolean is copied as is, without going through the template parser.
    override val hasPlus: Boolean = this@createUserValues.hasPlus
    override val login: String by TemplateProperty.create(
      templateParser = templateParser,
      value = this@createUserValues.login,
      logger = logger,
    )
  }
}
