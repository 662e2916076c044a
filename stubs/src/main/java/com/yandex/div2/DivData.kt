// Stand-in for divkit's DivData (the rendering library can't be had here): one parsed layout, kept as
// its JSON; parsing checks the two fields every layout has.
package com.yandex.div2

import com.yandex.div.data.DivParsingEnvironment
import org.json.JSONObject

class DivData private constructor(val logId: String, val json: JSONObject) {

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
