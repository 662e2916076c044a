package app.template

/**
 * The id passed to the base class is the template id itself.
 */
sealed class TemplateItem(private val id: String) : TemplateDescriptor {
    data class Splash(override val templateId: String) : TemplateItem(templateId)
}
