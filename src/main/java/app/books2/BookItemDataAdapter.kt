package app.books2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.d_2
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.l_2
import json.JsonWriter2

/**
 * Builds a Page whose fragment fields depend on which type names match its __typename.
 */
object BookItemDataAdapter : Adapter<FeaturedSectionFragment.Page> {

    private val responseNames = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FeaturedSectionFragment.Page {
        var typename: String? = null
        while (true) {
            when (reader.selectName(responseNames)) {
                // Only __typename is collected; the loop breaks on any other field.
                0 -> typename = d_2.a.fromJson(reader, customScalarAdapters) as String
                else -> break
            }
        }

        return FeaturedSectionFragment.Page(
            typename = typename ?: throw IllegalStateException("__typename was not found"),
            audioBookFragment = if (l_2.a(l_2.c("AudioBook"), customScalarAdapters.e().b(), typename, customScalarAdapters.e(), null)) {
                // Repeated before every fragment adapter, since several of them read from the same
                // reader in turn.
                reader.h()
                AvailabilityBookAdapter3.fromJson(reader, customScalarAdapters)
            } else null,
            comicBookFragment = if (l_2.a(l_2.c("ComicBook"), customScalarAdapters.e().b(), typename, customScalarAdapters.e(), null)) {
                reader.h()
                AvailabilityBookAdapter.fromJson(reader, customScalarAdapters)
            } else null,
            textBookFragment = if (l_2.a(l_2.c("TextBook"), customScalarAdapters.e().b(), typename, customScalarAdapters.e(), null)) {
                reader.h()
                AvailabilityBookAdapter5.fromJson(reader, customScalarAdapters)
            } else null,
            textSerialFragment = if (l_2.a(l_2.c("TextSerial"), customScalarAdapters.e().b(), typename, customScalarAdapters.e(), null)) {
                reader.h()
                AvailabilityBookAdapter2.fromJson(reader, customScalarAdapters)
            } else null,
            notificationFragment = if (l_2.a(l_2.c("Notification"), customScalarAdapters.e().b(), typename, customScalarAdapters.e(), null)) {
                reader.h()
                NotificationFragmentAdapter.fromJson(reader, customScalarAdapters)
            } else null,
        )
    }

    /**
     * Writing mirrors reading: __typename first, then each non-null fragment in the same order as
     * fromJson.
     */
    override fun b(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: FeaturedSectionFragment.Page) {
        writer.name("__typename")
        d_2.a.b(writer, customScalarAdapters, value.typename)
        if (value.audioBookFragment != null) {
            AvailabilityBookAdapter3.b(writer, customScalarAdapters, value.audioBookFragment)
        }
        if (value.comicBookFragment != null) {
            AvailabilityBookAdapter.b(writer, customScalarAdapters, value.comicBookFragment)
        }
        if (value.textBookFragment != null) {
            AvailabilityBookAdapter5.b(writer, customScalarAdapters, value.textBookFragment)
        }
        if (value.textSerialFragment != null) {
            AvailabilityBookAdapter2.b(writer, customScalarAdapters, value.textSerialFragment)
        }
        if (value.notificationFragment != null) {
            NotificationFragmentAdapter.b(writer, customScalarAdapters, value.notificationFragment)
        }
    }
}
