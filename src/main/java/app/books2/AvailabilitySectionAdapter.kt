/*
 * Converts an AvailabilitySnippetTextBook to and from JSON. Reading collects __typename and
 * availability by name, then rewinds so BookStatusAdapter can read the same object again and build
 * the text-book fragment. Writing emits the two named fields, then lets BookStatusAdapter add its
 * own fields to the same object.
 */
package app.books2

import json.JsonWriter2
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.CustomScalarAdapters

internal object AvailabilitySectionAdapter : Adapter<AvailabilitySnippetTextBook> {
	private val RESPONSE_NAMES = listOf("__typename", "availability")
	override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
		AvailabilitySnippetTextBook {
		var __typename: String? = null
		var availability: AvailabilitySnippetTextBook.Availability? = null
		while (true) {
			// selectName gives the index into RESPONSE_NAMES, so "availability" maps to 1; any
			// other result ends the loop.
			when (reader.selectName(RESPONSE_NAMES)) {
				0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
				1 -> availability =
					SeriesAdapter.obj(true)
						.fromJson(reader, customScalarAdapters)
				else -> break
			}
		}
		// the fragment reads the same object again from its start
		reader.rewind()
		val snippetTextBookFragment =
			BookStatusAdapter.fromJson(reader, customScalarAdapters)
		// The `!!` checks throw a NullPointerException if either field never appeared in the
		// object.
		return AvailabilitySnippetTextBook(
			__typename = __typename!!,
			availability = availability!!,
			snippetTextBookFragment = snippetTextBookFragment,
		)
	}

	override fun toJson(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: AvailabilitySnippetTextBook) {
		writer.name("__typename")
		StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
		writer.name("availability")
		SeriesAdapter.obj(true)
			.toJson(writer, customScalarAdapters, value.availability)
		// No name is written first, because the fragment adapter writes its own field names.
		BookStatusAdapter.toJson(writer, customScalarAdapters, value.snippetTextBookFragment)
	}
}
