/*
 * Converts PlaqueDefinitions to and from one JSON object of seven fields, each either a list of
 * objects or a single plaque object. fromJson loops over selectName, stores each recognised field
 * in a local variable, and builds PlaqueDefinitions once the loop ends. toJson writes the seven
 * keys in RESPONSE_NAMES order. Every nested object goes through a buffered obj(true) adapter. The
 * index of each name in RESPONSE_NAMES is the branch that reads it, so the list and the when must
 * be edited together.
 */
package app.graphql.adapters2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

/**
 * Reads and writes plaque definitions. widgets, widgetsLevels, elnetra and defaultPlaque are
 * required; the rest may be null.
 */
object WidgetsDataAdapter : Adapter<PlaqueDefinitions> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PlaqueDefinitions {
        var widgets: List<TypedSubscription?>? = null
        var widgetGroups: List<ObjectFragment?>? = null
        var widgetsLevels: List<ColorSettingsWrapper?>? = null
        var elnetra: List<TypenameRichText?>? = null
        var prefetchPlaque: PlaqueDefinitions.PrefetchPlaque? = null
        var defaultPlaque: PlaqueDefinitions.DefaultPlaque? = null
        var fallbackPlaque: PlaqueDefinitions.FallbackPlaque? = null
        // Ends when selectName returns an index that has no branch. For example, the key
        // defaultPlaque is index 5 and is read by DefaultPlaqueAdapter. A key seen twice keeps its
        // last value.
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> widgets = TypedSubscriptionAdapter.obj(true).list()
                    .fromJson(reader, customScalarAdapters)

                // widgetGroups is the only list here that may itself be null.
                1 -> widgetGroups = ObjectFragmentAdapter.obj(true).list().nullable()
                    .fromJson(reader, customScalarAdapters)

                2 -> widgetsLevels = ColorSettingsWrapperAdapter.obj(true).list()
                    .fromJson(reader, customScalarAdapters)

                3 -> elnetra = TypenameRichTextAdapter.obj(true).list()
                    .fromJson(reader, customScalarAdapters)

                // prefetchPlaque and fallbackPlaque accept JSON null and then stay null, just as
                // when their keys are missing.
                4 -> prefetchPlaque = NamedValueAdapter.obj(true).nullable()
                    .fromJson(reader, customScalarAdapters)

                5 -> defaultPlaque = (DefaultPlaqueAdapter.obj(true)).fromJson(reader, customScalarAdapters)

                6 -> fallbackPlaque = (ColorAdapter2.obj(true).nullable()).fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // Each !! throws NullPointerException for a key absent from the input, so an incomplete
        // object fails at this point rather than later.
        return PlaqueDefinitions(
            widgets = widgets!!,
            widgetGroups = widgetGroups,
            widgetsLevels = widgetsLevels!!,
            elnetra = elnetra!!,
            prefetchPlaque = prefetchPlaque,
            defaultPlaque = defaultPlaque!!,
            fallbackPlaque = fallbackPlaque
        )
    }

    private val RESPONSE_NAMES = listOf(
        "widgets",
        "widgetGroups",
        "widgetsLevels",
        "elnetra",
        "prefetchPlaque",
        "defaultPlaque",
        "fallbackPlaque"
    )

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PlaqueDefinitions) {
        writer.name("widgets")
        TypedSubscriptionAdapter.obj(true).list()
            .toJson(writer, customScalarAdapters, value.widgets)
        writer.name("widgetGroups")
        ObjectFragmentAdapter.obj(true).list().nullable()
            .toJson(writer, customScalarAdapters, value.widgetGroups)
        writer.name("widgetsLevels")
        ColorSettingsWrapperAdapter.obj(true).list()
            .toJson(writer, customScalarAdapters, value.widgetsLevels)
        writer.name("elnetra")
        TypenameRichTextAdapter.obj(true).list().toJson(writer, customScalarAdapters, value.elnetra)
        writer.name("prefetchPlaque")
        NamedValueAdapter.obj(true).nullable()
            .toJson(writer, customScalarAdapters, value.prefetchPlaque)
        writer.name("defaultPlaque")
        (DefaultPlaqueAdapter.obj(true))
            .toJson(writer, customScalarAdapters, value.defaultPlaque)
        // Null optional fields are still written, as JSON null under their key.
        writer.name("fallbackPlaque")
        ColorAdapter2.obj(true).nullable()
            .toJson(writer, customScalarAdapters, value.fallbackPlaque)
    }
}
