/*
 * Reads and writes the single readersCount integer of a ReadersCountTextBookFragment.
 */
package app.books2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object ReadersCountAdapter2 : Adapter<ReadersCountTextBookFragment> {
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): ReadersCountTextBookFragment {
        var _readersCount: Int? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // IntAdapter reads the number as an Int; selectName returns 0 only for
                // readersCount, and any other result ends the loop.
                0 -> _readersCount = IntAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // readersCount is required: if the key never appears, _readersCount is still null and the
        // !! throws.
        return ReadersCountTextBookFragment(
            readersCount = _readersCount!!
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: ReadersCountTextBookFragment,
    ) {
        // The key is always written, since the value is non-null.
        writer.name("readersCount")
        IntAdapter.toJson(writer, customScalarAdapters, value.readersCount)
    }

    private val RESPONSE_NAMES = listOf<String>("readersCount")
}
