package app.books2

import json.JsonWriter2
import com.apollographql.apollo3.api.b_2
import com.apollographql.apollo3.api.d_2
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.p_2

internal object TypenameFragmentAdapter : b_2<RelationsFragment.InSeries> {
	override fun a(
		reader: JsonReader,
		customScalarAdapters: p_2,
	): RelationsFragment.InSeries {
		var __typename: String? = null
		// Stops at the first name that is not __typename, including the end of the object.
		while (reader.c3(RESPONSE_NAMES) == 0) {
			__typename = d_2.a.a(reader, customScalarAdapters)
		}

		// the fragment reads the same object again from its start
		reader.h()
		val bookSeriesItems =
			PageCursorAdapter2.a(reader, customScalarAdapters)

		return RelationsFragment.InSeries(
			__typename = __typename!!,
			bookSeriesItems = bookSeriesItems,
		)
	}

	override fun b(
		writer: JsonWriter2,
		customScalarAdapters: p_2,
		value: RelationsFragment.InSeries,
	) {
		writer.name("__typename")
		d_2.a.b(writer, customScalarAdapters, value.__typename)

		// Nested fields go into the same object, after __typename.
		PageCursorAdapter2.b(writer, customScalarAdapters, value.bookSeriesItems)
	}

	/**
	 * Declared after use; object initialisation still sets it before a or b can run.
	 */
	private val RESPONSE_NAMES = listOf("__typename")
}
