/*
 * Wraps org.json puts so a failing put is logged at error priority and swallowed instead of
 * thrown. Every method returns this, so a chain of puts continues past a failed one.
 */
package app.analytics13

import com.lanvivan.common.logger.Logger
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * [JSONObject], который логирует [JSONException] вместо того, чтобы выбрасывать её.
 */
class PropertyJsonObject : JSONObject() {

    override fun put(name: String, value: Any?): PropertyJsonObject {
        try {
            super.put(name, value)
        } catch (e: JSONException) {
            val priority = Logger.Priority.ERROR
            // Checking the priority first skips building the message string when error logging is
            // below Logger.minPriority.
            if (priority >= Logger.minPriority) {
                Logger.log(priority, JsonObj, "put(): name = $name, value = $value", e)
            }
        }
        return this
    }

    fun putList(name: String, values: List<*>): PropertyJsonObject {
        try { super.put(name, JSONArray(values)) } catch (e: JSONException) {
            val priority = Logger.Priority.ERROR
            if (priority >= Logger.minPriority) {
                Logger.log(priority, JsonObj, "put(): name = $name, values.size = ${values.size}", e)
            }
        }
        return this
    }

    /**
     * Booleans are stored as the strings "true" or "false" rather than JSON booleans, routed
     * through the Any? overload above.
     */
    override fun put(name: String, value: Boolean): PropertyJsonObject = put(name, value.toString())

    fun putLowerCase(name: String, value: String?): PropertyJsonObject {
        // A null value is passed through as null, which in org.json removes the key. Kotlin's
        // lowercase() uses the invariant locale, so the output does not vary with device language.
        try { super.put(name, value?.lowercase()) } catch (e: JSONException) {
            val priority = Logger.Priority.ERROR
            if (priority >= Logger.minPriority) {
                Logger.log(priority, JsonObj, "putLowerCase(): name = $name, value = $value", e)
            }
        }
        return this
    }

    companion object {
        private const val JsonObj = "Property"
    }
}
