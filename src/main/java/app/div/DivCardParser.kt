/*
 * Parses a JSON string into DivData with the injected parsing environment. If the object has a
 * "card" key, it is a wrapper: its optional "templates" object is registered in the environment
 * and then the card is built. Any other object is parsed as the card itself. resolve returns any
 * parsing failure as a failed Result instead of throwing it.
 */
package app.div

import com.yandex.div.data.DivParsingEnvironment
import com.yandex.div2.DivData
import javax.inject.Inject
import org.json.JSONObject

class DivCardParser @Inject constructor(
    private val environment: DivParsingEnvironment
) : StringResolver {

    private fun parseCard(obj: JSONObject): DivData {
        val templates = obj.optJSONObject("templates")
        val card = obj.getJSONObject("card")
        // Templates must be registered before the DivData constructor runs, so that the card can
        // refer to them.
        if (templates != null) environment.parseTemplates(templates)
        return DivData(environment, card)
    }

    override fun resolve(data: String): Result<DivData> = runCatching {
        parseDivJson(data)
    }

    fun parseDivJson(data: String): DivData {
        val obj = JSONObject(data)
        return if (obj.has("card")) {
            parseCard(obj)
        } else {
            DivData(environment, obj)
        }
    }
}
