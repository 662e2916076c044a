/*
 * Converts the TV background fragment, BackgroundTv, between JSON and Kotlin. The outer adapter
 * reads an optional background color and an optional list of gradients. Each gradient object goes
 * to the private GradientTvAdapter, which in turn uses HexLocationAdapter for its colors,
 * CoordinatesAdapter for its center and RelativeRadiusTvAdapter for its radius. Every adapter here
 * reads fields in any order and writes them in a fixed order.
 */
package app.graphql.adapters2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.DoubleAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.yandex.plus.core.graphql.type.BackgroundGradientTvTypeView

/**
 * The TV background fragment: a plain color and the gradients drawn over it.
 */
object PlaqueFragmentAdapter : Adapter<BackgroundTv> {
    private val RESPONSE_NAMES = listOf("backgroundColor", "backgroundGradientsTv")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BackgroundTv {
        var backgroundColor: String? = null
        var backgroundGradientsTv: List<BackgroundTv.BackgroundGradientsTv>? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // NullableStringAdapter lets backgroundColor be JSON null, and an absent key
                // leaves it null as well.
                0 -> backgroundColor = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                // obj() opens and closes each gradient object around GradientTvAdapter, list()
                // reads the JSON array, and nullable() accepts a JSON null for the whole list. An
                // empty array gives an empty list.
                1 -> backgroundGradientsTv = GradientTvAdapter.obj().list().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // Both fields may be null, so a background object with neither key still yields a
        // BackgroundTv.
        return BackgroundTv(backgroundColor, backgroundGradientsTv)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: BackgroundTv) {
        write(writer, customScalarAdapters, value)
    }

    /**
     * Writes only names and values and leaves the enclosing object to the caller. A null
     * backgroundColor or gradient list is written as JSON null rather than left out.
     */
    fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: BackgroundTv) {
        writer.name("backgroundColor")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.backgroundColor)
        writer.name("backgroundGradientsTv")
        GradientTvAdapter.obj().list().nullable().toJson(writer, customScalarAdapters, value.backgroundGradientsTv)
    }

    private object GradientTvAdapter : Adapter<BackgroundTv.BackgroundGradientsTv> {
        /**
         * The when branches below match these positions: angle is 0, colors 1, relativeCenter 2,
         * relativeRadius 3 and type 4.
         */
        private val RESPONSE_NAMES = listOf("angle", "colors", "relativeCenter", "relativeRadius", "type")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BackgroundTv.BackgroundGradientsTv {
            var angle: Double? = null
            var colors: List<BackgroundTv.Color>? = null
            var relativeCenter: BackgroundTv.RelativeCenter? = null
            var relativeRadius: BackgroundTv.RelativeRadius? = null
            var type: BackgroundGradientTvTypeView? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> angle = DoubleAdapter.fromJson(reader, customScalarAdapters)
                    // colors has no nullable() wrapper, unlike relativeCenter and relativeRadius,
                    // and it is required when the gradient is built below.
                    1 -> colors = HexLocationAdapter.obj().list().fromJson(reader, customScalarAdapters)
                    2 -> relativeCenter = CoordinatesAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                    3 -> relativeRadius = RelativeRadiusTvAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                    // type is read as a raw string, not through an adapter, and fromRawValue maps
                    // it to BackgroundGradientTvTypeView.
                    4 -> type = BackgroundGradientTvTypeView.fromRawValue(reader.nextString()!!)
                    else -> break
                }
            }
            // angle, colors and type are required and throw NullPointerException when absent,
            // while relativeCenter and relativeRadius may stay null.
            return BackgroundTv.BackgroundGradientsTv(angle!!, colors!!, relativeCenter, relativeRadius, type!!)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: BackgroundTv.BackgroundGradientsTv) {
            writer.name("angle")
            DoubleAdapter.toJson(writer, customScalarAdapters, value.angle)
            writer.name("colors")
            HexLocationAdapter.obj().list().toJson(writer, customScalarAdapters, value.colors)
            writer.name("relativeCenter")
            CoordinatesAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.relativeCenter)
            writer.name("relativeRadius")
            RelativeRadiusTvAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.relativeRadius)
            writer.name("type")
            // Writes the enum's rawValue, the string form that fromRawValue reads back.
            writer.value(value.type.rawValue)
        }
    }

    /**
     * Reads and writes the x and y of a TV gradient's relative radius. Both are required, and they
     * are written in x, y order.
     */
    private object RelativeRadiusTvAdapter : Adapter<BackgroundTv.RelativeRadius> {
        private val RESPONSE_NAMES = listOf("x", "y")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BackgroundTv.RelativeRadius {
            var x: Double? = null
            var y: Double? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> x = DoubleAdapter.fromJson(reader, customScalarAdapters)
                    1 -> y = DoubleAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // A radius object missing x or y throws NullPointerException.
            return BackgroundTv.RelativeRadius(x!!, y!!)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: BackgroundTv.RelativeRadius) {
            writer.name("x")
            DoubleAdapter.toJson(writer, customScalarAdapters, value.x)
            writer.name("y")
            DoubleAdapter.toJson(writer, customScalarAdapters, value.y)
        }
    }
}
