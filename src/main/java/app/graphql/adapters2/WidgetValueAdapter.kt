/*
 * Decodes a strict plaque action, which carries __typename and the cross-action fragment that the
 * name selects. fromJson finds __typename and fails if it is absent. It then tests the name
 * against the deeplink, service-specific and just-interact possible types, and for each set that
 * matches it rewinds and reads the whole object again. write emits __typename followed by the
 * fields of every fragment that is present, all into the object the caller opened.
 * StrictActionAdapter uses both directions for its second pass.
 */
package app.graphql.adapters2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.possibleTypes

/**
 * The strict plaque action fragment: __typename and the one cross action it matches.
 */
object WidgetValueAdapter : Adapter<StrictPlaqueAction> {
    private val RESPONSE_NAMES = listOf("__typename")

    /**
     * Each set names one type, and evaluate below compares the read type name with it.
     */
    private val DEEPLINK = possibleTypes("DeeplinkCrossAction")
    private val SERVICE_SPECIFIC = possibleTypes("ServiceSpecificCrossAction")
    private val JUST_INTERACT = possibleTypes("JustInteractCrossAction")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): StrictPlaqueAction {
        var typename: String? = null
        while (reader.selectName(RESPONSE_NAMES) == 0) {
            typename = StringAdapter.fromJson(reader, customScalarAdapters)
        }
        // A missing __typename throws an IllegalStateException here, before any rewind.
        check(typename != null) {
            "__typename was not found"
        }
        // The adapter context supplies both the variables and the context that evaluate needs. It
        // is read once and reused for all three tests.
        val context = customScalarAdapters.adapterContext
        var onDeeplinkCrossAction: StrictPlaqueAction.OnDeeplinkCrossAction? = null
        // For example, typename "JustInteractCrossAction" fails the first two tests and passes the
        // third, so only onJustInteractCrossAction is set and only one rewind happens.
        if (DEEPLINK.evaluate(context.variables(), typename, context, null)) {
            reader.rewind()
            onDeeplinkCrossAction = DeeplinkAdapter.fromJson(reader, customScalarAdapters)
        }
        var onServiceSpecificCrossAction: StrictPlaqueAction.OnServiceSpecificCrossAction? = null
        if (SERVICE_SPECIFIC.evaluate(context.variables(), typename, context, null)) {
            reader.rewind()
            onServiceSpecificCrossAction = TypedParamsAdapter.fromJson(reader, customScalarAdapters)
        }
        var onJustInteractCrossAction: StrictPlaqueAction.OnJustInteractCrossAction? = null
        if (JUST_INTERACT.evaluate(context.variables(), typename, context, null)) {
            reader.rewind()
            onJustInteractCrossAction = TypenameOnlyAdapter.fromJson(reader, customScalarAdapters)
        }
        return StrictPlaqueAction(
            __typename = typename,
            onDeeplinkCrossAction = onDeeplinkCrossAction,
            onServiceSpecificCrossAction = onServiceSpecificCrossAction,
            onJustInteractCrossAction = onJustInteractCrossAction,
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: StrictPlaqueAction) {
        write(writer, customScalarAdapters, value)
    }

    /**
     * Unlike ValuesAdapter.write, this write emits __typename itself before any fragment fields.
     */
    fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: StrictPlaqueAction) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        value.onDeeplinkCrossAction?.let { DeeplinkAdapter.toJson(writer, customScalarAdapters, it) }
        value.onServiceSpecificCrossAction?.let { TypedParamsAdapter.toJson(writer, customScalarAdapters, it) }
        value.onJustInteractCrossAction?.let { TypenameOnlyAdapter.toJson(writer, customScalarAdapters, it) }
    }
}
