/*
 * Maps LoyaltyWidgetQuery.Goals to and from a JSON object whose only field "yearGoal" is an array
 * of objects handled by YearlyTotalsAdapter.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj
import app.queries.LoyaltyWidgetQuery

object YearGoalAdapter : Adapter<LoyaltyWidgetQuery.Goals> {
    private val RESPONSE_NAMES = listOf("yearGoal")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LoyaltyWidgetQuery.Goals {
        var yearGoal: List<LoyaltyWidgetQuery.YearGoal>? = null
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // list() reads the array elements in order, and obj() without buffering means each
                // element is read once, straight through.
                0 -> yearGoal = YearlyTotalsAdapter.obj().list().fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // An empty array is accepted, but a missing yearGoal key makes the !! throw.
        return LoyaltyWidgetQuery.Goals(
                yearGoal = yearGoal!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LoyaltyWidgetQuery.Goals) {
        writer.name("yearGoal")
        // Each list entry becomes one array element, keeping list order.
        YearlyTotalsAdapter.obj().list().toJson(writer, customScalarAdapters, value.yearGoal)
    }
}
