/*
 * Reads and writes a FeaturedSectionFragment.Page, whose fragments depend on the object's
 * __typename. fromJson first scans the object for __typename only. Then, for each of five type
 * conditions that matches that name, it rewinds the reader and lets that fragment's adapter parse
 * the same object again. toJson writes __typename and then the fields of each fragment that is
 * present, all into one object.
 */
package app.books2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.possibleTypes
import json.JsonWriter2

object BookItemDataAdapter : Adapter<FeaturedSectionFragment.Page> {

    /**
     * Only __typename is looked up in the first pass, and the other fields are left to the
     * fragment adapters after the rewind.
     */
    private val responseNames = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FeaturedSectionFragment.Page {
        var typename: String? = null
        // Reads fields until selectName returns anything other than 0, which is the index of
        // __typename in responseNames.
        while (true) {
            when (reader.selectName(responseNames)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters) as String
                else -> break
            }
        }

        // __typename is the first argument, so a missing one throws before any fragment is parsed.
        // Each condition below is tested against typename: for "ComicBook" only comicBookFragment
        // is filled, and the other four stay null.
        return FeaturedSectionFragment.Page(
            __typename = typename ?: throw IllegalStateException("__typename was not found"),
            audioBookFragment = if (possibleTypes("AudioBook").evaluate(customScalarAdapters.adapterContext.variables(), typename, customScalarAdapters.adapterContext, null)) {
                // Rewinding lets the fragment adapter see the object from its first field, not
                // from where the __typename scan stopped.
                reader.rewind()
                AvailabilityBookAdapter3.fromJson(reader, customScalarAdapters)
            } else null,
            comicBookFragment = if (possibleTypes("ComicBook").evaluate(customScalarAdapters.adapterContext.variables(), typename, customScalarAdapters.adapterContext, null)) {
                reader.rewind()
                AvailabilityBookAdapter.fromJson(reader, customScalarAdapters)
            } else null,
            textBookFragment = if (possibleTypes("TextBook").evaluate(customScalarAdapters.adapterContext.variables(), typename, customScalarAdapters.adapterContext, null)) {
                reader.rewind()
                AvailabilityBookAdapter5.fromJson(reader, customScalarAdapters)
            } else null,
            textSerialFragment = if (possibleTypes("TextSerial").evaluate(customScalarAdapters.adapterContext.variables(), typename, customScalarAdapters.adapterContext, null)) {
                reader.rewind()
                AvailabilityBookAdapter2.fromJson(reader, customScalarAdapters)
            } else null,
            notificationFragment = if (possibleTypes("Notification").evaluate(customScalarAdapters.adapterContext.variables(), typename, customScalarAdapters.adapterContext, null)) {
                reader.rewind()
                NotificationFragmentAdapter.fromJson(reader, customScalarAdapters)
            } else null,
        )
    }

    /**
     * No beginObject or endObject is written here. Fragment fields follow __typename in the order
     * audio book, comic book, text book, text serial, notification.
     */
    override fun toJson(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: FeaturedSectionFragment.Page) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        if (value.audioBookFragment != null) {
            AvailabilityBookAdapter3.toJson(writer, customScalarAdapters, value.audioBookFragment)
        }
        if (value.comicBookFragment != null) {
            AvailabilityBookAdapter.toJson(writer, customScalarAdapters, value.comicBookFragment)
        }
        if (value.textBookFragment != null) {
            AvailabilityBookAdapter5.toJson(writer, customScalarAdapters, value.textBookFragment)
        }
        if (value.textSerialFragment != null) {
            AvailabilityBookAdapter2.toJson(writer, customScalarAdapters, value.textSerialFragment)
        }
        if (value.notificationFragment != null) {
            NotificationFragmentAdapter.toJson(writer, customScalarAdapters, value.notificationFragment)
        }
    }
}
