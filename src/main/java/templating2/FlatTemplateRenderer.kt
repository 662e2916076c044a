/*
 * Renders every URI part's template against one shared data map, keeping the part keys and
 * allowing null results.
 */
package templating2

import com.yandex.plus.core.templating.render.TemplateContracts

internal object FlatTemplateRenderer :
    TemplateContracts.RenderableUriRenderer<Map<UriPart, Template>, Map<UriPart, Any?>> {

    override fun render(
        templates: Map<UriPart, Template>,
        data: Map<String, Any>
    ): Map<UriPart, Any?> =
        templates.mapValues { it.value.render(data) }
}
