/*
 * Reads and writes a Plaque made of twelve response fields. Some are plain scalars, some are
 * nested objects handled by other adapters, and serviceMeta is a custom scalar whose adapter is
 * looked up at run time. fromJson keeps one nullable local per field, lets the reader's name
 * selection pick a when branch by its index in RESPONSE_NAMES, and checks the required fields when
 * it builds the Plaque. toJson delegates to writePlaque, which writes every field in
 * RESPONSE_NAMES order, including optional ones that are null. Each field uses the same adapter
 * chain for reading and for writing.
 */
package app.graphql.adapters2

import app.graphql.input2.StringToStringMapScalar
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object PlaqueAdapter2 : Adapter<Plaque> {
  /**
   * Each name's position in this list is the index the when in fromJson matches. Reordering or
   * inserting a name means renumbering those branches, or values land in the wrong locals.
   */
  private val RESPONSE_NAMES: List<String> = listOf("plaqueId", "priority", "widgetsLevelIds", "contentDescription", "condition", "displayRules", "strictAction", "metricContext", "params", "seenContext", "notification", "serviceMeta")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Plaque {
    var plaqueId: String? = null
    var priority: Int? = null
    var widgetsLevelIds: List<String?>? = null
    var contentDescription: Plaque.ContentDescription? = null
    var condition: Plaque.Condition? = null
    var displayRules: Plaque.DisplayRules? = null
    var strictAction: Plaque.StrictAction? = null
    var metricContext: Plaque.MetricContext? = null
    var params: Plaque.Params? = null
    var seenContext: String? = null
    var notification: Plaque.Notification? = null
    var serviceMeta: Map<String, String>? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> plaqueId = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> priority = IntAdapter.fromJson(reader, customScalarAdapters)
        // The list itself is required, because list() is not followed by nullable(), but its
        // elements may be null, giving List<String?>.
        2 -> widgetsLevelIds = NullableStringAdapter.list().fromJson(reader, customScalarAdapters)
        3 -> contentDescription = PlaqueDescriptionAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
        4 -> condition = ConditionAdapter.obj(true).fromJson(reader, customScalarAdapters)
        5 -> displayRules = TypenameHolderAdapter.obj(true).fromJson(reader, customScalarAdapters)
        6 -> strictAction = StrictActionAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
        7 -> metricContext = BackgroundTypedAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
        // Unlike the other nested fields, params is wrapped with obj() without the true flag.
        8 -> params = ShowCloseAfterAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        9 -> seenContext = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        10 -> notification = NotificationAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
        // serviceMeta has no built-in adapter. The adapter registered in customScalarAdapters for
        // StringToStringMapScalar.type parses it into a Map<String, String>.
        11 -> serviceMeta = customScalarAdapters.responseAdapterFor<Map<String, String>>(StringToStringMapScalar.type).fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // plaqueId, priority, widgetsLevelIds, condition, displayRules and serviceMeta are required,
    // and if any was absent its !! throws NullPointerException. The other six fields are passed on
    // as null when missing.
    return Plaque(
        plaqueId = plaqueId!!,
        priority = priority!!,
        widgetsLevelIds = widgetsLevelIds!!,
        contentDescription = contentDescription,
        condition = condition!!,
        displayRules = displayRules!!,
        strictAction = strictAction,
        metricContext = metricContext,
        params = params,
        seenContext = seenContext,
        notification = notification,
        serviceMeta = serviceMeta!!
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: Plaque) {
    writePlaque(writer, customScalarAdapters, `value`)
  }

  fun writePlaque(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: Plaque,
  ) {
    // For the optional fields, the nullable() wrappers write an explicit null rather than dropping
    // the key, so all twelve keys appear in the output.
    writer.name("plaqueId")
    StringAdapter.toJson(writer, customScalarAdapters, value.plaqueId)
    writer.name("priority")
    IntAdapter.toJson(writer, customScalarAdapters, value.priority)
    writer.name("widgetsLevelIds")
    NullableStringAdapter.list().toJson(writer, customScalarAdapters, value.widgetsLevelIds)
    writer.name("contentDescription")
    PlaqueDescriptionAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.contentDescription)
    writer.name("condition")
    ConditionAdapter.obj(true).toJson(writer, customScalarAdapters, value.condition)
    writer.name("displayRules")
    TypenameHolderAdapter.obj(true).toJson(writer, customScalarAdapters, value.displayRules)
    writer.name("strictAction")
    StrictActionAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.strictAction)
    writer.name("metricContext")
    BackgroundTypedAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.metricContext)
    writer.name("params")
    ShowCloseAfterAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.params)
    writer.name("seenContext")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.seenContext)
    writer.name("notification")
    NotificationAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.notification)
    writer.name("serviceMeta")
    // Writing uses the same run-time lookup as parsing, so the output form of the map depends on
    // which adapter is registered for StringToStringMapScalar.type.
    customScalarAdapters.responseAdapterFor<Map<String, String>>(StringToStringMapScalar.type).toJson(writer, customScalarAdapters, value.serviceMeta)
  }
}
