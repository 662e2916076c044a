/*
 * Converts a series' follower count and total between a JSON object and SeriesFragment.Items. The
 * two fields may arrive in either order, and writeValue always emits followersCount and then total
 * into an object the caller opened.
 */
package app.books2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Reads and writes SeriesFragment.Items with two required integers.
 */
object FollowersCountAdapter : Adapter<SeriesFragment.Items> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SeriesFragment.Items {
        var followersCount: Int? = null
        var total: Int? = null

        // Each pass reads one recognised name, and any selectName result other than 0 or 1 ends
        // the loop.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> followersCount = IntAdapter.fromJson(reader, customScalarAdapters)
                1 -> total = IntAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // If either integer was absent, its variable is still null and !! throws
        // NullPointerException, so a partial object never yields an Items.
        return SeriesFragment.Items(
            followersCount = followersCount!!,
            total = total!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SeriesFragment.Items) {
        writeValue(writer, customScalarAdapters, value)
    }

    fun writeValue(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SeriesFragment.Items) {
        writer.name("followersCount")
        IntAdapter.toJson(writer, customScalarAdapters, value.followersCount)

        writer.name("total")
        IntAdapter.toJson(writer, customScalarAdapters, value.total)
    }

    private val RESPONSE_NAMES = listOf(
        "followersCount",
        "total"
    )
}
