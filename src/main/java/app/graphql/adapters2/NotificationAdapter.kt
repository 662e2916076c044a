/*
 * Reads a plaque notification whose concrete type is known only from its __typename. fromJson
 * first scans the object for __typename. For each candidate fragment it then checks whether that
 * type matches and, if so, rewinds and lets the fragment's adapter read the same object. toJson
 * writes __typename and then every non-null fragment, all into one object.
 */
package app.graphql.adapters2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BTerm
import com.apollographql.apollo3.api.BooleanExpression
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.possibleTypes

/**
 * A plaque's notification: __typename, then the icon or the counter fragment, whichever the type
 * names, read from the same object.
 */
object NotificationAdapter : Adapter<Plaque.Notification> {
    private val RESPONSE_NAMES = listOf("__typename")
    /**
     * Each set names one concrete type, and matches tests the __typename it read against it.
     */
    private val ICON_NOTIFICATION = possibleTypes("PlaqueIconNotification")
    private val COUNTER_NOTIFICATION = possibleTypes("PlaqueCounterNotification")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Plaque.Notification {
        var typename: String? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // Unlike the fields that use !!, a missing __typename fails here with
        // IllegalStateException carrying this message, before any fragment is read.
        check(typename != null) { "__typename was not found" }

        var iconNotification: PlaqueIconNotification? = null
        // The two checks are independent. With typename "PlaqueCounterNotification", only the
        // second matches, so iconNotification stays null. A typename that matches neither gives a
        // Notification with both fragments null.
        if (matches(ICON_NOTIFICATION, typename, customScalarAdapters)) {
            // Each fragment read starts with rewind, because the typename scan has already
            // consumed the object.
            reader.rewind()
            iconNotification = UrlWithRulesAdapter.fromJson(reader, customScalarAdapters)
        }
        var counterNotification: PlaqueCounterNotification? = null
        if (matches(COUNTER_NOTIFICATION, typename, customScalarAdapters)) {
            reader.rewind()
            counterNotification = CountDisplayRulesAdapter.fromJson(reader, customScalarAdapters)
        }
        return Plaque.Notification(
            __typename = typename,
            plaqueIconNotification = iconNotification,
            plaqueCounterNotification = counterNotification,
        )
    }

    /**
     * Evaluates the possible-types expression against the typename it read, using the adapter
     * context's variables, and passes null as the path.
     */
    private fun matches(
        types: BooleanExpression<BTerm>,
        typename: String,
        customScalarAdapters: CustomScalarAdapters,
    ): Boolean = types.evaluate(
        customScalarAdapters.adapterContext.variables(),
        typename,
        customScalarAdapters.adapterContext,
        null
    )

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Plaque.Notification) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        // A null fragment writes nothing, so the output carries only the fields of the fragments
        // that are present.
        value.plaqueIconNotification?.let { UrlWithRulesAdapter.toJson(writer, customScalarAdapters, it) }
        value.plaqueCounterNotification?.let { CountDisplayRulesAdapter.toJson(writer, customScalarAdapters, it) }
    }
}
