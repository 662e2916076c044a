package app.graphql.adapters2

import T3.JsonWriter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader

/**
 * Both "url" and "displayRules" are required; a response missing either one is rejected.
 */
object UrlWithRulesAdapter: Adapter<PlaqueIconNotification> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PlaqueIconNotification {
        var url: String? = null
        var displayRules: PlaqueIconNotification.DisplayRules? = null

        while (true) {
            when (reader.c3(RESPONSE_NAMES)) {
                0 -> url = Adapters.a.fromJson(reader, customScalarAdapters) as String
                // DisplayRulesAdapter is wrapped with the flag true, while OverlayFragmentAdapter
                // passes false for its nested objects.
                1 -> displayRules = Adapters.c(DisplayRulesAdapter, true).fromJson(reader, customScalarAdapters) as PlaqueIconNotification.DisplayRules
                else -> break
            }
        }

        // These checks run only after the loop, so the fields may arrive in any order.
        checkNotNull(url)
        checkNotNull(displayRules)
        return PlaqueIconNotification(
            url = url,
            displayRules = displayRules
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PlaqueIconNotification) {
        writer.r2("url")
        Adapters.a.toJson(writer, customScalarAdapters, value.url)
        writer.r2("displayRules")
        Adapters.c(DisplayRulesAdapter, true).toJson(writer, customScalarAdapters, value.displayRules)

    }

    private val RESPONSE_NAMES = listOf("url", "displayRules")
}
