/*
 * Reads and writes a CalendarDayFragment as a flat JSON object of three consumed-time integers, a
 * date and a streak flag. The integers and the flag go through Apollo's built-in scalar adapters,
 * while the date goes through DateAdapter into a java.time.LocalDate. All five fields are
 * required, and toJson emits them in the order of RESPONSE_NAMES.
 */
package app.books2

import json.JsonWriter2
import app.apollo.adapter.DateAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.json.JsonReader

object CalendarDayAdapter : Adapter<CalendarDayFragment> {
  /**
   * Invokes fromJson, member by member.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      CalendarDayFragment {
    // Each local starts as null, so a field missing from the response is caught by the !! checks
    // when the fragment is built.
    var consumedTextTime: kotlin.Int? = null
    var consumedAudioTime: kotlin.Int? = null
    var consumedComicTime: kotlin.Int? = null
    var date: java.time.LocalDate? = null
    var isStreak: kotlin.Boolean? = null
    while (true) {
      // The index follows RESPONSE_NAMES: for the name "date", selectName yields 3 and DateAdapter
      // parses the value. Reordering that list without changing these branches would mix up the
      // fields.
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> consumedTextTime = IntAdapter.fromJson(reader, customScalarAdapters)
        1 -> consumedAudioTime = IntAdapter.fromJson(reader, customScalarAdapters)
        2 -> consumedComicTime = IntAdapter.fromJson(reader, customScalarAdapters)
        3 -> date = DateAdapter.fromJson(reader, customScalarAdapters)
        4 -> isStreak = BooleanAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // If any of the five fields is missing, this throws a NullPointerException rather than using a
    // default of 0 or false.
    return CalendarDayFragment(
        consumedTextTime = consumedTextTime!!,
        consumedAudioTime = consumedAudioTime!!,
        consumedComicTime = consumedComicTime!!,
        date = date!!,
        isStreak = isStreak!!
    )
  }

  /**
   * Writes the fields without surrounding `beginObject()` and `endObject()`.
   */
  override fun toJson(
    writer: JsonWriter2,
    customScalarAdapters: CustomScalarAdapters,
    `value`: CalendarDayFragment
  ) {
    writer.name("consumedTextTime")
    IntAdapter.toJson(writer, customScalarAdapters, value.consumedTextTime)

    writer.name("consumedAudioTime")
    IntAdapter.toJson(writer, customScalarAdapters, value.consumedAudioTime)

    writer.name("consumedComicTime")
    IntAdapter.toJson(writer, customScalarAdapters, value.consumedComicTime)

    writer.name("date")
    DateAdapter.toJson(writer, customScalarAdapters, value.date)

    writer.name("isStreak")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.isStreak)
  }

  private val RESPONSE_NAMES: List<kotlin.String> = listOf(
      "consumedTextTime",
      "consumedAudioTime",
      "consumedComicTime",
      "date",
      "isStreak",
  )
}
