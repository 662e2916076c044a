/*
 * Base for elements that pair an Action2 with rendered text. Equality and hashing combine the
 * action with the fields that the FieldsHelper describes. createRenderables lists only text as
 * such a field. createTemplate builds the PrimitiveTemplate subclass from an action.
 */
package app.dalsania.model

import app.log.LogSink
import dispatch.Action2
import plus.actions.FieldsHelper
import templating.TemplateParser

abstract class TemplateElement(
    val action: Action2,
    private val renderablesHelper: FieldsHelper
) {
    abstract val text: String

    /**
     * Two elements are equal only when their actions match and the helper reports equal described
     * fields.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TemplateElement) return false
        if (action != other.action) return false
        if (!renderablesHelper.fieldsEqual(this, other)) return false
        return true
    }

    override fun hashCode(): Int {
        var result = action.hashCode()
        // Starts from the action's hash and folds in the described fields, so equal elements hash
        // alike.
        result = renderablesHelper.hashFields(this, result)
        return result
    }

    companion object {
        /**
         * Only text is described, so only text is compared and hashed.
         */
        fun createRenderables(): List<FieldsHelper.FieldDescriptor<TemplateElement, String>> = listOf(
            FieldsHelper.FieldDescriptor<TemplateElement, String>({ text })
        )

        /**
         * Extension on Action2; the receiver becomes the element's action.
         */
        fun Action2.createTemplate(
            templateParser: TemplateParser,
            localeId: String?,
            logger: LogSink,
            templateId: String? = null,
        ): TemplateElement = PrimitiveTemplate(
            templateParser,
            localeId,
            templateId,
            this,
            logger
        )
    }
}
