/*
 * Renders a string template with the data, then parses the resulting text as a Uri.
 */
package com.yandex.plus.core.templating.render

import android.net.Uri

internal class UriRenderer : RenderableProcessor.RenderableUriRenderer<StringTemplate, Uri> {

    override fun render(templates: StringTemplate, data: Map<String, Any>): Uri {
        return Uri.parse(templates.render(data))
    }
}
