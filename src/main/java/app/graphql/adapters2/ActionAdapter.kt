/*
 * Converts the JSON object of a popup action to and from PopupConfigurationFragment.Action, one
 * field at a time. fromJson makes one pass over the object's names. It matches each name against
 * responseNames and passes the value to the adapter for that field's type, then builds the Action,
 * failing if a required field is missing. toJson writes the seven fields back in the same order.
 * Its nullable() wrappers turn the three optional enums and the properties object into JSON null
 * when they are unset. Both methods handle only name/value pairs and never open or close the
 * surrounding object.
 */
package app.graphql.adapters2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.yandex.plus.core.graphql.type.ActionType
import com.yandex.plus.core.graphql.type.SubscriptionButtonType
import com.yandex.plus.core.graphql.type.SubscriptionPaymentMethod
import com.yandex.plus.core.graphql.type.SubscriptionWidgetType
import graphql.adapters.ActionTypeEnumAdapter
import graphql.adapters.SubscriptionButtonTypeAdapter
import graphql.adapters.SubscriptionPaymentMethodAdapter
import graphql.adapters.SubscriptionWidgetTypeAdapter

object ActionAdapter : Adapter<PopupConfigurationFragment.Action> {

    /**
     * Order matters here: selectName returns a position in this list, and the when branches in
     * fromJson are keyed to those positions. Inserting or reordering a name means renumbering the
     * branches to match.
     */
    private val responseNames = listOf(
        "actionType",
        "silent",
        "subscriptionButtonType",
        "subscriptionPaymentMethod",
        "subscriptionProductFeatures",
        "subscriptionWidgetType",
        "acquisitionPlatformSubscriptionProperties",
    )

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): PopupConfigurationFragment.Action {
        var actionType: ActionType? = null
        var silent: Boolean? = null
        var subscriptionButtonType: SubscriptionButtonType? = null
        var subscriptionPaymentMethod: SubscriptionPaymentMethod? = null
        var subscriptionProductFeatures: List<String>? = null
        var subscriptionWidgetType: SubscriptionWidgetType? = null
        var acquisitionPlatformSubscriptionProperties: PopupConfigurationFragment.AcquisitionPlatformSubscriptionProperties? = null
        // Fields may arrive in any order. Each match stores one value, and a repeated name
        // overwrites the earlier value. Any result without a branch, such as the end of the
        // object, leaves the loop.
        while (true) {
            when (reader.selectName(responseNames)) {
                0 -> actionType = ActionTypeEnumAdapter.fromJson(reader, customScalarAdapters)
                1 -> silent = BooleanAdapter.fromJson(reader, customScalarAdapters)
                2 -> subscriptionButtonType = SubscriptionButtonTypeAdapter.nullable().fromJson(reader, customScalarAdapters)
                3 -> subscriptionPaymentMethod = SubscriptionPaymentMethodAdapter.nullable().fromJson(reader, customScalarAdapters)
                4 -> subscriptionProductFeatures = StringAdapter.list().fromJson(reader, customScalarAdapters)
                5 -> subscriptionWidgetType = SubscriptionWidgetTypeAdapter.nullable().fromJson(reader, customScalarAdapters)
                // PageRestrictionsAdapter reads the properties object. The obj() wrapper handles
                // the object's braces, and nullable() lets a JSON null come through as null.
                6 -> acquisitionPlatformSubscriptionProperties = PageRestrictionsAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // actionType, silent and subscriptionProductFeatures are required: if any of them was
        // absent from the JSON, its !! throws NullPointerException here. An empty features array
        // is accepted and gives an empty list.
        return PopupConfigurationFragment.Action(
            actionType = actionType!!,
            silent = silent!!,
            subscriptionButtonType = subscriptionButtonType,
            subscriptionPaymentMethod = subscriptionPaymentMethod,
            subscriptionProductFeatures = subscriptionProductFeatures!!,
            subscriptionWidgetType = subscriptionWidgetType,
            acquisitionPlatformSubscriptionProperties = acquisitionPlatformSubscriptionProperties,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: PopupConfigurationFragment.Action,
    ) {
        writer.name("actionType")
        ActionTypeEnumAdapter.write(writer, customScalarAdapters, value.actionType)
        writer.name("silent")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.silent)
        writer.name("subscriptionButtonType")
        SubscriptionButtonTypeAdapter.nullable().toJson(writer, customScalarAdapters, value.subscriptionButtonType)
        writer.name("subscriptionPaymentMethod")
        SubscriptionPaymentMethodAdapter.nullable().toJson(writer, customScalarAdapters, value.subscriptionPaymentMethod)
        writer.name("subscriptionProductFeatures")
        StringAdapter.list().toJson(writer, customScalarAdapters, value.subscriptionProductFeatures)
        writer.name("subscriptionWidgetType")
        SubscriptionWidgetTypeAdapter.nullable().toJson(writer, customScalarAdapters, value.subscriptionWidgetType)
        writer.name("acquisitionPlatformSubscriptionProperties")
        PageRestrictionsAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.acquisitionPlatformSubscriptionProperties)
    }
}
