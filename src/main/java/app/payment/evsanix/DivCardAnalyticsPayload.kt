/*
 * Builds the JSON body sent to load a div card: the template's type value, a language code that
 * defaults to the device locale's, and extra data that defaults to an empty object.
 */
package app.payment.evsanix

import com.yandex.payment.evsanix.toType
import com.yandex.xplat.payment.sdk.DivCardForAnalytics
import java.util.Locale
import org.json.JSONException
import org.json.JSONObject

internal class DivCardAnalyticsPayload(
    val template: DivCardForAnalytics,
    private val lang: String = Locale.getDefault().language,
    private val arg: JSONObject = JSONObject()
) {
    /**
     * JSONObject.put can throw JSONException, which is declared for Java callers.
     */
    @Throws(JSONException::class)
    fun toJson() = JSONObject()
        .put("template", template.toType().value)
        .put("lang", lang)
        .put("data", arg)
}
