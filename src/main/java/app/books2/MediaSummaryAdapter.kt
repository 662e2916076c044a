/*
 * Decodes TopSection.TopPage, choosing among four fragments by the object's __typename. After a
 * first pass reads __typename, each type check that matches rewinds the reader and hands the same
 * object to the matching AvailabilityBookAdapter variant; fragments that don't match stay null.
 * CursorPageAdapter2 calls this through obj(true), which buffers each page so the rewinds work.
 * toJson writes __typename and then the fields of every non-null fragment into one object.
 */
package app.books2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.possibleTypes

object MediaSummaryAdapter: Adapter<TopSection.TopPage> {
    private val RESPONSE_NAMES = listOf(
        "__typename"
    )

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): TopSection.TopPage {
        var typename: String? = null
        // The scan stops at the first selectName result other than 0, leaving the reader inside
        // the object for the rewinds that follow.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // Without __typename this throws an IllegalStateException with a message, before any
        // fragment is read.
        check(typename != null) { "__typename was not found" }
        var availabilityBookFragment: AudioBookFragment? = null
        // Each condition lists a single type, so __typename "TextBook" sets only
        // availabilityBookFragment2, which is passed on as textBookFragment. A name outside the
        // four leaves only __typename set.
        if (possibleTypes("AudioBook").evaluate(customScalarAdapters.adapterContext.variables(), typename, customScalarAdapters.adapterContext, null)) {
            reader.rewind()
            availabilityBookFragment = AvailabilityBookAdapter3.fromJson(reader, customScalarAdapters
              )
        }
        var availabilityBookFragment1: ComicBookFragment? = null
        if (possibleTypes("ComicBook").evaluate(customScalarAdapters.adapterContext.variables(), typename, customScalarAdapters.adapterContext, null)) {
            reader.rewind()
            availabilityBookFragment1 = AvailabilityBookAdapter.fromJson(reader, customScalarAdapters
              )
        }
        var availabilityBookFragment2: TextBook? = null
        if (possibleTypes("TextBook").evaluate(customScalarAdapters.adapterContext.variables(), typename, customScalarAdapters.adapterContext, null)) {
            reader.rewind()
            availabilityBookFragment2 = AvailabilityBookAdapter5.fromJson(reader, customScalarAdapters
              )
        }
        var availabilityBookFragment3: TextSerialFragment? = null
        if (possibleTypes("TextSerial").evaluate(customScalarAdapters.adapterContext.variables(), typename, customScalarAdapters.adapterContext, null)) {
            reader.rewind()
            availabilityBookFragment3 = AvailabilityBookAdapter2.fromJson(reader, customScalarAdapters
              )
        }
        // The numbered locals map to the audioBook, comicBook, textBook and textSerial fragments
        // in that order.
        return TopSection.TopPage(
            __typename = typename!!,
            audioBookFragment = availabilityBookFragment,
            comicBookFragment = availabilityBookFragment1,
            textBookFragment = availabilityBookFragment2,
            textSerialFragment = availabilityBookFragment3
        )
    }

    /**
     * Null fragments add nothing, so a page whose type matched none of the four writes only
     * __typename.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TopSection.TopPage) {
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
    }
}
