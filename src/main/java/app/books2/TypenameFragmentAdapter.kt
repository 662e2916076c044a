/*
 * Converts RelationsFragment.InSeries to and from JSON. Reading takes __typename, rewinds, and
 * lets PageCursorAdapter2 read the series items from the same object. Writing emits __typename,
 * then the adapter's own fields into the same object.
 */
package app.books2

import json.JsonWriter2
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.CustomScalarAdapters

internal object TypenameFragmentAdapter : Adapter<RelationsFragment.InSeries> {
	override fun fromJson(reader: JsonReader,
		customScalarAdapters: CustomScalarAdapters,
	): RelationsFragment.InSeries {
		var __typename: String? = null
		// The loop runs only while the next name is __typename, and it stops at the first other
		// name or at the end of the object.
		while (reader.selectName(RESPONSE_NAMES) == 0) {
			__typename = StringAdapter.fromJson(reader, customScalarAdapters)
		}

		// the fragment reads the same object again from its start
		reader.rewind()
		val bookSeriesItems =
			PageCursorAdapter2.fromJson(reader, customScalarAdapters)

		// The `!!` throws a NullPointerException if no __typename was read.
		return RelationsFragment.InSeries(
			__typename = __typename!!,
			bookSeriesItems = bookSeriesItems,
		)
	}

	override fun toJson(
		writer: JsonWriter2,
		customScalarAdapters: CustomScalarAdapters,
		value: RelationsFragment.InSeries,
	) {
		writer.name("__typename")
		StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

		// No field name precedes this call, because PageCursorAdapter2 writes its own names.
		PageCursorAdapter2.toJson(writer, customScalarAdapters, value.bookSeriesItems)
	}

	private val RESPONSE_NAMES = listOf("__typename")
}
