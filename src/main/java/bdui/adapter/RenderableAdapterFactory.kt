/*
 * Declares a factory interface, extending ResultTemplateData, whose companion create builds a
 * QueryRenderableAdapter from the given parser, base query and logger.
 */
package bdui.adapter

import app.log.LogSink
import com.yandex.plus.bdui.query.Query
import com.yandex.plus.core.templating.render.ResultTemplateData
import templating.TemplateParser

interface RenderableAdapterFactory : ResultTemplateData {

    companion object Factory {
        fun create(
            templateParser: TemplateParser,
            baseQuery: Query,
            logger: LogSink
        ): RenderableAdapterFactory {
            return QueryRenderableAdapter(templateParser, baseQuery, logger)
        }
    }
}
