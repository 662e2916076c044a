/*
 * Describes a close request carrying the scenario result to report and an optional query to run
 * before closing.
 */
package plus.actions

import com.yandex.plus.bdui.DocumentScenarioResult
import com.yandex.plus.bdui.query.Query
import dispatch.Action
import plus.bdui.query.hashOf
import plus.bdui.query.isSameQuery

public class CloseAction(
    public val scenarioResult: DocumentScenarioResult,
    public val query: Query? = null
) : Action {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CloseAction) return false

        if (scenarioResult != other.scenarioResult) return false
        // Queries are compared with isSameQuery rather than Query.equals, and hashCode uses the
        // matching hashOf. Both are called on the nullable query, so a missing query is handled
        // too.
        if (!query.isSameQuery(other.query)) return false

        return true
    }

    override fun hashCode(): Int {
        var result = scenarioResult.hashCode()
        result = 31 * result + query.hashOf()
        return result
    }

    override fun toString(): String {
        return "PlusCloseAction(scenarioResult=$scenarioResult, query=$query)"
    }

}
