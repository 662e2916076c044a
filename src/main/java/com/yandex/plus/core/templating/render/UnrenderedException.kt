/*
 * Signals a renderable left unrendered, named by source if it is non-null, otherwise by the
 * renderable.
 */
package com.yandex.plus.core.templating.render

import app.dalsania.convert.TemplateException

internal class UnrenderedException(val renderable: TemplateData, source: String?) :
    TemplateException("Renderable ${source ?: renderable} is not rendered!")
