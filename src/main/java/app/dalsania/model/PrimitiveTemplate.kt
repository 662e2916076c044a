/*
 * Template element whose text is a String resolved through TemplateValues, and whose equality is
 * based on that text.
 */
package app.dalsania.model

import app.dalsania.convert.PrimitiveValueConverters
import app.dalsania.convert.TemplateValues
import app.dalsania.convert.TypeInfo
import app.log.LogSink
import dispatch.Action2
import kotlin.reflect.typeOf
import plus.actions.FieldsHelper
import templating.TemplateParser

internal class PrimitiveTemplate(
    templateParser: TemplateParser,
    localeId: String?,
    templateId: String?,
    action: Action2,
    logger: LogSink
) : TemplateElement(action, renderables) {

    /**
     * Delegates to TemplateValues.create, configured with String type info, the parser, locale,
     * template id, logger and a String converter.
     */
    override val text: String by TemplateValues.create(
        typeInfo = TypeInfo(String::class, String::class.java, typeOf<String?>()),
        templateParser = templateParser,
        localeId = localeId,
        logger = logger,
        templateId = templateId,
        convertObject = PrimitiveValueConverters.getConvertFor<String>(),
    )

    companion object {
        // Lazily built once and shared by every instance, then passed to the superclass
        // constructor as its field helper.
        private val renderables by lazy { FieldsHelper(TemplateElement.createRenderables()) }
    }
}
