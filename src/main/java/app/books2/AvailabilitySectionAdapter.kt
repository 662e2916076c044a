package app.books2

import json.JsonWriter2
import com.apollographql.apollo3.api.b_2
import com.apollographql.apollo3.api.d_2
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.p_2

internal object AvailabilitySectionAdapter : b_2<AvailabilitySnippetTextBook> {
	private val RESPONSE_NAMES = listOf("__typename", "availability")
	override fun a(reader: JsonReader, customScalarAdapters: p_2):
		AvailabilitySnippetTextBook {
		var __typename: String? = null
		var availability: AvailabilitySnippetTextBook.Availability? = null
		while (true) {
			// Index into RESPONSE_NAMES; any other result, including reaching the end of the
			// object, ends the loop.
			when (reader.c3(RESPONSE_NAMES)) {
				0 -> __typename = d_2.a.a(reader, customScalarAdapters)
				1 -> availability =
					d_2.c(SeriesAdapter, true)
						.a(reader, customScalarAdapters)
				else -> break
			}
		}
		// the fragment reads the same object again from its start
		reader.h()
		// Reads after the rewind, so it sees the whole object again, including the fields read
		// above.
		val snippetTextBookFragment =
			BookStatusAdapter.a(reader, customScalarAdapters)
		return AvailabilitySnippetTextBook(
			__typename = __typename!!,
			availability = availability!!,
			snippetTextBookFragment = snippetTextBookFragment,
		)
	}

	override fun b(writer: JsonWriter2, customScalarAdapters: p_2, value: AvailabilitySnippetTextBook) {
		writer.name("__typename")
		d_2.a.b(writer, customScalarAdapters, value.__typename)
		writer.name("availability")
		d_2.c(SeriesAdapter, true)
			.b(writer, customScalarAdapters, value.availability)
		// Writes the fragment's fields into the same object, with no name of its own, after the
		// two fields above.
		BookStatusAdapter.b(writer, customScalarAdapters, value.snippetTextBookFragment)
	}
}
