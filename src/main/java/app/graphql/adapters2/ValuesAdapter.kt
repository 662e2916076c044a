/*
 * Converts a color fragment whose only field is a required list of polymorphic color entries.
 * ValueAdapter reads an entry's __typename, then rewinds and reads the same object again, as a
 * gradient through GradientAdapter4 or as a hex color through OnHexColorAdapter. OnHexColorAdapter
 * in turn takes __typename and rewinds once more for HexValueAdapter. Every one of these rewinds
 * relies on the obj(true) buffering of the list elements. Writing follows the same nesting but
 * stays flat: __typename, then the fields of the matched fragment in the same object.
 */
package app.graphql.adapters2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj
import json.JsonWriter2

/**
 * Reads and writes the color fragment: its "value" list, each entry a GradientColor or a HexColor
 * told apart by __typename.
 */
object ValuesAdapter : Adapter<ColorFragment> {
    private val RESPONSE_NAMES = listOf("value")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ColorFragment {
        var value: List<ColorFragment.Value>? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // obj(true) buffers each list element so that the rewinds inside ValueAdapter
                // work. list() reads the JSON array into a List, and an empty array gives an empty
                // list.
                0 -> value = ValueAdapter.obj(true).list().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // value is required, so a missing list throws at !!, while an empty list is accepted.
        return ColorFragment(value = value!!)
    }

    override fun toJson(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: ColorFragment) {
        write(writer, customScalarAdapters, value)
    }

    /**
     * Writes only the value key and never any braces, so TextColorsAdapter can add it to an object
     * it has already opened.
     */
    fun write(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: ColorFragment) {
        writer.name("value")
        ValueAdapter.obj(true).list().toJson(writer, customScalarAdapters, value.value)
    }

    /**
     * One entry: __typename, then the inline fragment its type selects, read from the same object.
     */
    private object ValueAdapter : Adapter<ColorFragment.Value> {
        private val RESPONSE_NAMES = listOf("__typename")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ColorFragment.Value {
            var __typename: String? = null
            // This loop ends when selectName returns anything but 0. By then the reader has passed
            // the rest of the entry, which is why each branch below rewinds.
            while (reader.selectName(RESPONSE_NAMES) == 0) {
                __typename = StringAdapter.fromJson(reader, customScalarAdapters)
            }
            // This fails with an IllegalStateException and a message before any fragment is read.
            checkNotNull(__typename) { "__typename was not found" }
            var onGradientColor: ColorFragment.OnGradientColor? = null
            // Type names are compared as literal strings, not through possible-type sets.
            // "GradientColor" fills onGradientColor and "HexColor" fills onHexColor. Any other
            // name leaves both null and keeps only __typename.
            if (__typename == "GradientColor") {
                reader.rewind()
                onGradientColor = GradientAdapter4.fromJson(reader, customScalarAdapters)
            }
            var onHexColor: ColorFragment.OnHexColor? = null
            if (__typename == "HexColor") {
                reader.rewind()
                onHexColor = OnHexColorAdapter.fromJson(reader, customScalarAdapters)
            }
            return ColorFragment.Value(__typename, onGradientColor, onHexColor)
        }

        override fun toJson(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: ColorFragment.Value) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            // After fromJson at most one of the two is set, so __typename is followed by the
            // fields of that one fragment.
            value.onGradientColor?.let { GradientAdapter4.toJson(writer, customScalarAdapters, it) }
            value.onHexColor?.let { OnHexColorAdapter.toJson(writer, customScalarAdapters, it) }
        }
    }

    private object OnHexColorAdapter : Adapter<ColorFragment.OnHexColor> {
        private val RESPONSE_NAMES = listOf("__typename")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ColorFragment.OnHexColor {
            var __typename: String? = null
            while (reader.selectName(RESPONSE_NAMES) == 0) {
                __typename = StringAdapter.fromJson(reader, customScalarAdapters)
            }
            // This is a second rewind within the same entry, needed because this adapter's own
            // __typename loop ran through the object again.
            reader.rewind()
            val hexColorFragment = HexValueAdapter.fromJson(reader, customScalarAdapters)
            // A missing __typename throws at !! only after HexValueAdapter has read the object.
            return ColorFragment.OnHexColor(__typename!!, hexColorFragment)
        }

        override fun toJson(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: ColorFragment.OnHexColor) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            HexValueAdapter.write(writer, customScalarAdapters, value.hexColorFragment)
        }
    }
}
