/*
 * Extends a query action with an optional payload action, exposed through ChatBlockRequestAction.
 * Equality requires the inherited query comparison to hold and the payloads to be equal. The hash
 * code adds the payload's hash to the inherited one with factor 31.
 */
package plus.actions

import app.log.LogSink
import com.yandex.plus.bdui.query.Query
import dispatch.Action2
import templating.TemplateParser

class PayloadAction(
    templateParser: TemplateParser,
    rawQuery: Query,
    override val payload: Action2?,
    logger: LogSink,
) : QueryAction(
    templateParser = templateParser,
    rawQuery = rawQuery,
    renderablesHelper = helper,
    logger = logger,
), ChatBlockRequestAction {

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }

        // Other ChatBlockRequestAction types pass this check, but super.equals still requires a
        // QueryAction.
        if (other !is ChatBlockRequestAction) {
            return false
        }

        if (!super.equals(other)) {
            return false
        }

        if (payload != other.payload) {
            return false
        }

        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        // A null payload contributes 0.
        result = 31 * result + payload.hashCode()
        return result
    }

    companion object {
        private val helper: FieldsHelper by lazy { FieldsHelper(QueryAction.createFieldDescriptors()) }
    }
}
