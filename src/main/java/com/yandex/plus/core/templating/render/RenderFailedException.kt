/*
 * Exception that wraps the cause when rendering the renderables fails.
 */
package com.yandex.plus.core.templating.render

import app.dalsania.convert.TemplateException

internal class RenderFailedException(cause: Throwable) :
    TemplateException("Some renderables rendering failed!", cause)
