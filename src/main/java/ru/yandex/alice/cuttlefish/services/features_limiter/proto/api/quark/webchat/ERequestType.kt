/*
 * Mirrors a four-value proto3 enum for the Wire runtime. ADAPTER decodes numbers through
 * fromValue, with RT_UNKNOWN (0) as the default.
 */
package ru.yandex.alice.cuttlefish.services.features_limiter.proto.api.quark.webchat

import com.squareup.wire.EnumAdapter
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import com.squareup.wire.WireEnum
import kotlin.jvm.JvmField
import kotlin.jvm.JvmStatic

enum class ERequestType(override val value: Int) : WireEnum {
    RT_UNKNOWN(0),
    RT_FIRST(1),
    RT_HIGH_PRIORITY(2),
    RT_AVAILABLE(3),
    ;

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<ERequestType> = object : EnumAdapter<ERequestType>(
                ERequestType::class,
                Syntax.PROTO_3,
                RT_UNKNOWN) {
            override fun fromValue(value: Int): ERequestType? = ERequestType.fromValue(value)
        }

        /**
         * Numbers 0 to 3 map to constants, so 2 gives RT_HIGH_PRIORITY. The number 4, or any other
         * unlisted number, yields null, which the adapter reports as an unknown constant.
         */
        @JvmStatic
        fun fromValue(value: Int): ERequestType? = when (value) {
            0 -> RT_UNKNOWN
            1 -> RT_FIRST
            2 -> RT_HIGH_PRIORITY
            3 -> RT_AVAILABLE
            else -> null
        }
    }
}
