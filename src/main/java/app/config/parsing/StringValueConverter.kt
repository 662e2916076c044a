/*
 * Reads the "value" entry of an optional JSON object as a DecodedString, giving null when the
 * object itself is null.
 */
package app.config.parsing

import app.chatlist.ArgumentConverter
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonPrimitive

class StringValueConverter(required: Boolean, flags: JsonObject?) : ArgumentConverter(required) {

    fun convert(args: JsonObject?): DecodedString? {
        return args?.let {
            // A missing "value" key makes the non-null assertion throw.
            DecodedString(it["value"]!!.jsonPrimitive.content)
        }
    }
}
