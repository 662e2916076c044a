// Stand-in for divkit's DivData (the rendering library can't be had here): one parsed layout, kept as
// its JSON; parsing checks the two fields every layout has; states and variables read from the JSON.
package com.yandex.div2

import com.yandex.div.data.DivParsingEnvironment
import org.json.JSONObject

class DivData private constructor(val logId: String, val json: JSONObject) {

    val states: List<State>
        get() = json.getJSONArray("states").objects().map(::State)

    val variables: List<DivVariable>?
        get() = json.optJSONArray("variables")?.objects()?.map(DivVariable::fromJson)

    class State(json: JSONObject) {
        val div: Div = Div.fromJson(json.getJSONObject("div"))
        val stateId: Long = json.optLong("state_id")
    }

    companion object {
        /** Throws an org.json.JSONException when the card has no log_id or no states. */
        @JvmStatic
        @JvmName("fromJson")
        operator fun invoke(env: DivParsingEnvironment, json: JSONObject): DivData {
            json.getJSONArray("states")
            return DivData(json.getString("log_id"), json)
        }
    }
}
