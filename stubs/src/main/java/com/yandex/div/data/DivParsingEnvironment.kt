// Stand-in for divkit's DivParsingEnvironment (the rendering library can't be had here): the
// templates that layouts parsed in it may refer to, by name.
package com.yandex.div.data

import com.yandex.div.json.ParsingErrorLogger
import org.json.JSONObject

open class DivParsingEnvironment(val logger: ParsingErrorLogger) {

    private val templates = HashMap<String, JSONObject>()

    /** Each key of [json] names one template; one that is no JSON object is logged and skipped. */
    fun parseTemplates(json: JSONObject) {
        json.keys().forEach { name ->
            try {
                templates[name] = json.getJSONObject(name)
            } catch (e: Exception) {
                logger.logError(e)
            }
        }
    }

    fun getTemplate(name: String): JSONObject? = templates[name]
}
