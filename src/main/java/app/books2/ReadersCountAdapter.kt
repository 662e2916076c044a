/*
 * Converts a ReadersCountComicBookFragment to and from Apollo JSON using its single readersCount
 * integer. It reads no __typename and does not rewind, so it reads whatever object the reader is
 * positioned in.
 */
package app.books2

import com.apollographql.apollo3.api.json.JsonReader

object ReadersCountAdapter : com.apollographql.apollo3.api.Adapter<ReadersCountComicBookFragment> {
    private val RESPONSE_NAMES = listOf(
        "readersCount"
    )
    override fun fromJson(reader: JsonReader, customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters): ReadersCountComicBookFragment {
        var readersCount: Int? = null
        // The loop stops at the first selectName result that is not 0.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> readersCount = com.apollographql.apollo3.api.IntAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // readersCount!! throws NullPointerException when the key was absent, so a missing count
        // fails rather than defaulting to 0.
        return ReadersCountComicBookFragment(
            readersCount = readersCount!!
        )
    }

    /**
     * Only the readersCount key is written, into an object the caller has already opened.
     */
    override fun toJson(writer: json.JsonWriter2, customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters, value: ReadersCountComicBookFragment) {
        writer.name("readersCount")
        com.apollographql.apollo3.api.IntAdapter.toJson(writer, customScalarAdapters, value.readersCount)
    }
}
