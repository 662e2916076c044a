package app.div

import Am.b_2
import com.yandex.div2.DivData
import javax.inject.Inject
import org.json.JSONObject

class DivCardParser @Inject constructor(
    private val environment: b_2
) : StringResolver<DivData> {

    /**
     * Templates are registered on the environment before the card is built, so the card can refer
     * to them.
     */
    private fun parseCard(obj: JSONObject): DivData {
        val templates = obj.optJSONObject("templates")
        val card = obj.getJSONObject("card")
        if (templates != null) environment.e(templates)
        return DivData(environment, card)
    }

    override fun resolve(data: String): Result<DivData> = runCatching {
        parseDivJson(data)
    }

    /**
     * A JSON object with a "card" key is treated as card plus optional templates; anything else is
     * parsed as the card itself.
     */
    fun parseDivJson(data: String): DivData {
        val obj = JSONObject(data)
        return if (obj.has("card")) {
            parseCard(obj)
        } else {
            DivData(environment, obj)
        }
    }
}
