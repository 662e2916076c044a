/*
 * Converts between the integer codes of a proto2 enum and Kotlin constants for the Wire protobuf
 * runtime. Each constant stores its wire number in value. ADAPTER resolves decoded numbers by
 * calling fromValue, so the when table and the constructor arguments must list the same pairs.
 */
package ru.yandex.alice.library.yt.extensions.alice_options.quark.webchat

import com.squareup.wire.EnumAdapter
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import com.squareup.wire.WireEnum

enum class EOutputFormat(
    override val value: Int
) : WireEnum {
    OutputFormatDefault(0),

    OutputFormatAsYson(1),

    /**
     * The number 2 is skipped here, and 4 is skipped after this constant, so neither maps to a
     * constant.
     */
    OutputFormatExpandAny(3),

    OutputFormatSaveAsNumber(5),

    OutputFormatStringTimestamp(6),

    OutputFormatNativeStruct(7),

    OutputFormatAsRealMap(8);

    companion object {
        /**
         * OutputFormatDefault, number 0, is the identity value for this proto2 adapter.
         */
        @JvmField
        val ADAPTER: ProtoAdapter<EOutputFormat> = object : EnumAdapter<EOutputFormat>(
            EOutputFormat::class,
            Syntax.PROTO_2,
            OutputFormatDefault
        ) {
            override fun fromValue(value: Int): EOutputFormat? = EOutputFormat.fromValue(value)
        }

        @JvmStatic
        fun fromValue(value: Int): EOutputFormat? = when (value) {
            0 -> OutputFormatDefault
            1 -> OutputFormatAsYson
            3 -> OutputFormatExpandAny
            5 -> OutputFormatSaveAsNumber
            6 -> OutputFormatStringTimestamp
            7 -> OutputFormatNativeStruct
            8 -> OutputFormatAsRealMap
            else -> null
        }
    }
}
