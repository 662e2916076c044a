/*
 * Holds a raw query and exposes a rendered query produced lazily through a template property built
 * from it. Equality and hashing are delegated to the FieldsHelper each subclass passes in. That
 * helper compares the rendered query, or its unrendered template, instead of the raw one.
 */
package plus.actions

import app.dalsania.convert.TemplateProperty
import app.log.LogSink
import bdui.adapter.RenderableAdapterFactory
import com.yandex.plus.bdui.query.Query
import plus.bdui.query.hashOf
import plus.bdui.query.isSameQuery
import templating.TemplateParser

abstract class QueryAction(
    templateParser: TemplateParser,
    final override val rawQuery: Query,
    private val renderablesHelper: FieldsHelper,
    logger: LogSink,
) : IntentPlusAction {
    /**
     * Reading query goes through the renderable adapter; FieldsHelper treats an
     * UnrenderedException from it as a template not yet rendered.
     */
    override val query: Query by TemplateProperty.from(
        adapterFactory = RenderableAdapterFactory.create(
            templateParser = templateParser,
            value = rawQuery,
            logger = logger,
        ),
    )

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }

        // Subclass types are not compared here; only the helper's fields decide.
        if (other !is QueryAction) {
            return false
        }

        val contentEqual = renderablesHelper.fieldsEqual(this, other)
        if (!contentEqual) {
            return false
        }

        return true
    }

    override fun hashCode(): Int {
        // No seed is given, so the hash starts from 0.
        return renderablesHelper.hashFields(this)
    }

    companion object {
        /**
         * Queries are compared with isSameQuery and hashed with hashOf rather than Query's own
         * equals and hashCode.
         */
        fun createFieldDescriptors(): List<FieldsHelper.FieldDescriptor<*, *>> {
            return listOf(
                FieldsHelper.FieldDescriptor<QueryAction, Query>(
                    select = { query },
                    customEquals = { query1, query2 -> query1.isSameQuery(query2) },
                    customHashCode = { query -> query.hashOf() },
                ),
            )
        }
    }
}
