/*
 * Describes the EditGoal mutation, which sends a year and a goal count and reads back a single
 * Boolean. In the document, the goal variable is passed to setUserGoal under the argument name
 * promisedBooksCount, so the Kotlin property name and the server argument differ.
 * serializeVariables writes year and goal through GoalInputAdapter, and adapter() parses the reply
 * into Data with a nullable SetUserGoal.
 */
package app.queries

import app.graphql.adapters.GoalInputAdapter
import app.graphql.adapters.SetUserGoalMutationAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.obj

class EditGoalMutation(
    val year: Int,
    val goal: Int,
) : Mutation<EditGoalMutation.Data> {
  companion object Document2 {
    val document: String
      get() = "mutation EditGoal(\$year: Int!, \$goal: Int!) { setUserGoal(year: \$year, promisedBooksCount: \$goal) { value } }"
  }
  
  /**
   * The root "data" field of the Mutation type. It carries no selections: the app keeps no
   * normalized cache, which is what reads them.
   */
  override fun rootField(): CompiledField =
    CompiledField.Builder(name = "data", type = ObjectType.Builder(name = "Mutation").build()).build()

  // Operation id
  override fun id(): String = "70b5248ce9c1fd2e30954a1e7bea946e511a8a12a0a0ed0ffd636cd25c3055cd"
  
  // Operation document
  override fun document(): String = Document2.document
  
  // Writes the operation variables
  override fun serializeVariables(writer: json.JsonWriter2,
      customScalarAdapters: CustomScalarAdapters) {
    // Passes the whole mutation to the adapter.
    GoalInputAdapter.toJson(writer, customScalarAdapters, this)
  }
  
  override fun adapter(): Adapter<Data> = SetUserGoalMutationAdapter.obj(false)
  
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is EditGoalMutation) return false
    if(year != other.year) return false
    if(goal != other.goal) return false
    return true
  }
  
  override fun hashCode(): Int {
    // Int.hashCode is the value itself, so year 1 and goal 12 give 31 * 1 + 12 = 43.
    var result = year.hashCode()
    result = 31 * result + goal.hashCode()
    return result
  }
  
  override fun name(): String = "EditGoal"
  
  override fun toString(): String = "EditGoalMutation(year=$year, goal=$goal)"
  
  
  /**
   * setUserGoal is null when the server returns null for it; otherwise its value holds the Boolean
   * the mutation selects.
   */
  data class Data(
    val setUserGoal: SetUserGoal?,
  ) : Mutation.Data
  
  data class SetUserGoal(
    val value: Boolean,
  )
}
