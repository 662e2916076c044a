/*
 * Converts SubscriptionsFragment, which holds one required subscriptions object, to and from JSON
 * by passing the nested object to TypesListAdapter. Unlike the buffered wrappers elsewhere in this
 * package, obj() is called here without true. TypesListAdapter never rewinds, so it reads straight
 * from the reader it is given.
 */
package app.books2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object SubscriptionsAdapter : Adapter<SubscriptionsFragment> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SubscriptionsFragment {
        var subscriptions: SubscriptionsFragment.Subscription? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> subscriptions = TypesListAdapter.obj().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // An absent subscriptions field makes !! throw NullPointerException.
        return SubscriptionsFragment(
            subscriptions = subscriptions!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SubscriptionsFragment) {
        writeValue(writer, customScalarAdapters, value)
    }

    fun writeValue(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SubscriptionsFragment) {
        writer.name("subscriptions")
        // obj() supplies the braces around the types field that TypesListAdapter writes.
        TypesListAdapter.obj().toJson(writer, customScalarAdapters, value.subscriptions)
    }

    private val RESPONSE_NAMES = listOf(
        "subscriptions"
    )
}
