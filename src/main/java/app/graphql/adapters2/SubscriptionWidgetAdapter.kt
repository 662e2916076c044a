/*
 * Converts ConfigurationShortcutFragment.SubscriptionWidget to and from JSON with eight fields.
 * fromJson fills one local per field as selectName matches names from FIELD_NAMES, then builds the
 * object. toJson writes the same eight names in the same order. Only silent and
 * subscriptionProductFeatures are required; the other six accept JSON null or absence and stay
 * null. The enum fields go through the type adapters from graphql.adapters, wrapped in nullable().
 */
package app.graphql.adapters2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.yandex.plus.core.graphql.type.SubscriptionButtonType
import com.yandex.plus.core.graphql.type.SubscriptionPaymentMethod
import com.yandex.plus.core.graphql.type.SubscriptionWidgetType
import graphql.adapters.SubscriptionButtonTypeAdapter
import graphql.adapters.SubscriptionPaymentMethodAdapter
import graphql.adapters.SubscriptionWidgetTypeAdapter

object SubscriptionWidgetAdapter : Adapter<ConfigurationShortcutFragment.SubscriptionWidget> {
    /**
     * Order matters here. Each index in the when below matches a position in this list, so
     * inserting a name shifts every later branch.
     */
    private val FIELD_NAMES = listOf("backgroundColors", "silent", "subscriptionButtonType", "subscriptionProductFeatures", "subscriptionProductTarget", "subscriptionPaymentMethod", "subscriptionWidgetType", "acquisitionPlatformSubscriptionProperties")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ConfigurationShortcutFragment.SubscriptionWidget {
        // Every local starts as null, so a field absent from the JSON stays null. Only the two !!
        // checks at the end turn that into an error.
        var backgroundColors: ConfigurationShortcutFragment.BackgroundColors? = null
        var silent: Boolean? = null
        var subscriptionButtonType: SubscriptionButtonType? = null
        var subscriptionProductFeatures: List<String>? = null
        var subscriptionProductTarget: String? = null
        var subscriptionPaymentMethod: SubscriptionPaymentMethod? = null
        var subscriptionWidgetType: SubscriptionWidgetType? = null
        var acquisitionPlatformSubscriptionProperties: ConfigurationShortcutFragment.AcquisitionPlatformSubscriptionProperties? = null
        while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                // backgroundColors is buffered with obj(true), while
                // acquisitionPlatformSubscriptionProperties uses plain obj(). nullable() passes a
                // JSON null through as a null value.
                0 -> backgroundColors = ComicBookDataAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
                // This field is not wrapped in nullable(), unlike its neighbours, so silent must
                // hold a real boolean.
                1 -> silent = BooleanAdapter.fromJson(reader, customScalarAdapters)
                2 -> subscriptionButtonType = SubscriptionButtonTypeAdapter.nullable().fromJson(reader, customScalarAdapters)
                // Neither the list nor its elements are nullable. An empty array is accepted and
                // yields an empty list.
                3 -> subscriptionProductFeatures = StringAdapter.list().fromJson(reader, customScalarAdapters)
                // NullableStringAdapter is the ready-made nullable form of StringAdapter, so no
                // nullable() call is needed.
                4 -> subscriptionProductTarget = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                5 -> subscriptionPaymentMethod = SubscriptionPaymentMethodAdapter.nullable().fromJson(reader, customScalarAdapters)
                6 -> subscriptionWidgetType = SubscriptionWidgetTypeAdapter.nullable().fromJson(reader, customScalarAdapters)
                7 -> acquisitionPlatformSubscriptionProperties = AcquisitionPlatformSubscriptionPropertiesAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // A missing silent or subscriptionProductFeatures makes its !! throw. For example, JSON
        // that holds only backgroundColors fails on silent first, because arguments are evaluated
        // left to right.
        return ConfigurationShortcutFragment.SubscriptionWidget(backgroundColors, silent!!, subscriptionButtonType, subscriptionProductFeatures!!, subscriptionProductTarget, subscriptionPaymentMethod, subscriptionWidgetType, acquisitionPlatformSubscriptionProperties)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ConfigurationShortcutFragment.SubscriptionWidget) {
        // Null values are still written, so all eight names appear in the output, with null for
        // any unset field.
        writer.name("backgroundColors")
        ComicBookDataAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.backgroundColors)
        writer.name("silent")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.silent)
        writer.name("subscriptionButtonType")
        SubscriptionButtonTypeAdapter.nullable().toJson(writer, customScalarAdapters, value.subscriptionButtonType)
        writer.name("subscriptionProductFeatures")
        StringAdapter.list().toJson(writer, customScalarAdapters, value.subscriptionProductFeatures)
        writer.name("subscriptionProductTarget")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.subscriptionProductTarget)
        writer.name("subscriptionPaymentMethod")
        SubscriptionPaymentMethodAdapter.nullable().toJson(writer, customScalarAdapters, value.subscriptionPaymentMethod)
        writer.name("subscriptionWidgetType")
        SubscriptionWidgetTypeAdapter.nullable().toJson(writer, customScalarAdapters, value.subscriptionWidgetType)
        writer.name("acquisitionPlatformSubscriptionProperties")
        AcquisitionPlatformSubscriptionPropertiesAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.acquisitionPlatformSubscriptionProperties)
    }
}
