/*
 * Base for CardParser implementations with JSON helpers: getCard throws JSONException when "card"
 * is missing, while getTemplates returns null without "templates".
 */
package app.evsanix

import evsanix.bridge.CardParser
import org.json.JSONObject

internal abstract class CardJsonReader : CardParser {

    protected fun JSONObject.getCard(): JSONObject {
        return getJSONObject(CARD_KEY)
    }

    protected fun JSONObject.getTemplates(): JSONObject? {
        return optJSONObject(TEMPLATES_KEY)
    }

    companion object {
        private const val CARD_KEY = "card"
        private const val TEMPLATES_KEY = "templates"
    }
}
