/*
 * Extends a query action with a cacheable flag and an optional document, exposed through
 * ChatCreateController. Equality first applies the inherited query comparison, then compares these
 * two properties. The hash code folds them in the same order with factor 31, so equal instances
 * hash equally.
 */
package plus.actions

import app.log.LogSink
import com.yandex.plus.bdui.document.Document
import com.yandex.plus.bdui.query.Query
import templating.TemplateParser

class DocumentQueryAction(
    templateParser: TemplateParser,
    rawQuery: Query,
    override val isCacheable: Boolean,
    override val document: Document?,
    logger: LogSink,
) : QueryAction(
    templateParser = templateParser,
    rawQuery = rawQuery,
    renderablesHelper = helper,
    logger = logger,
), ChatCreateController {

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }

        // Accepts any ChatCreateController, but super.equals still returns false unless the other
        // object is a QueryAction.
        if (other !is ChatCreateController) {
            return false
        }

        if (!super.equals(other)) {
            return false
        }

        if (isCacheable != other.isCacheable) {
            return false
        }

        if (document != other.document) {
            return false
        }

        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + isCacheable.hashCode()
        // Kotlin's hashCode on a null document yields 0.
        result = 31 * result + document.hashCode()
        return result
    }

    companion object {
        /**
         * One helper is shared by every instance and built on first access, which happens while
         * constructing the first instance.
         */
        private val helper: FieldsHelper by lazy { FieldsHelper(QueryAction.createFieldDescriptors()) }
    }
}
