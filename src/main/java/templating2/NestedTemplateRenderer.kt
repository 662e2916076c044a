/*
 * Renders each parameter template of each URI part against the same data map, keeping both levels
 * of keys, so the output has the shape the nested converter produced.
 */
package templating2

import com.yandex.plus.core.templating.render.TemplateContracts

internal object NestedTemplateRenderer :
    TemplateContracts.RenderableUriRenderer<Map<UriPart, Map<String, Template>>, Map<UriPart, Map<String, Any?>>> {

    override fun render(
        templates: Map<UriPart, Map<String, Template>>,
        data: Map<String, Any>
    ): Map<UriPart, Map<String, Any?>> =
        templates.mapValues { part ->
            part.value.mapValues { configParam ->
                configParam.value.render(data)
            }
        }
}
