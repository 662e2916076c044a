/*
 * Template items; Splash reports its splashTemplateId as the template id.
 */
package app.template

sealed class TemplateItem(private val id: String) : TemplateDescriptor {
    override fun getTemplateId(): String = id

    data class Splash(val splashTemplateId: String) : TemplateItem(splashTemplateId)
}
