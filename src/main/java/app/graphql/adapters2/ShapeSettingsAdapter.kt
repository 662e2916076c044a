/*
 * Converts the four-corner shape settings to and from JSON, and each corner goes through its own
 * adapter wrapped with obj(true). fromJson collects the corners in any order they arrive. write
 * emits them in a fixed order, leftTopCorner, rightTopCorner, leftBottomCorner and
 * rightBottomCorner, into an object the caller has opened. Each corner must use the same adapter
 * on the read side and the write side, because that pairing fixes the corner's type.
 */
package app.graphql.adapters2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.obj
import json.JsonWriter2

/**
 * The plaque shape settings fragment: the four corners.
 */
object ShapeSettingsAdapter : Adapter<PlaqueShapeSettings> {
    /**
     * The index of each name here is its branch in fromJson's when. Reordering this list without
     * the branches would store a corner in the wrong variable.
     */
    private val RESPONSE_NAMES = listOf("leftTopCorner", "rightTopCorner", "leftBottomCorner", "rightBottomCorner")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PlaqueShapeSettings {
        var leftTopCorner: PlaqueShapeSettings.LeftTopCorner? = null
        var rightTopCorner: PlaqueShapeSettings.RightTopCorner? = null
        var leftBottomCorner: PlaqueShapeSettings.LeftBottomCorner? = null
        var rightBottomCorner: PlaqueShapeSettings.RightBottomCorner? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // obj(true) makes the wrapped adapter open and close the nested corner object. It
                // also buffers that object, so adapters inside that rewind can read it a second
                // time.
                0 -> leftTopCorner = TypedObjectAdapter2.obj(true).fromJson(reader, customScalarAdapters)
                1 -> rightTopCorner = TypenameFragmentAdapter.obj(true).fromJson(reader, customScalarAdapters)
                2 -> leftBottomCorner = TypedContainerAdapter.obj(true).fromJson(reader, customScalarAdapters)
                3 -> rightBottomCorner = RightBottomCornerAdapter.obj(true).fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // All four corners are required, and any corner that is absent throws at its !!.
        return PlaqueShapeSettings(leftTopCorner!!, rightTopCorner!!, leftBottomCorner!!, rightBottomCorner!!)
    }

    override fun toJson(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: PlaqueShapeSettings) {
        write(writer, customScalarAdapters, value)
    }

    fun write(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: PlaqueShapeSettings) {
        writer.name("leftTopCorner")
        TypedObjectAdapter2.obj(true).toJson(writer, customScalarAdapters, value.leftTopCorner)
        writer.name("rightTopCorner")
        TypenameFragmentAdapter.obj(true).toJson(writer, customScalarAdapters, value.rightTopCorner)
        writer.name("leftBottomCorner")
        TypedContainerAdapter.obj(true).toJson(writer, customScalarAdapters, value.leftBottomCorner)
        writer.name("rightBottomCorner")
        RightBottomCornerAdapter.obj(true).toJson(writer, customScalarAdapters, value.rightBottomCorner)
    }
}
