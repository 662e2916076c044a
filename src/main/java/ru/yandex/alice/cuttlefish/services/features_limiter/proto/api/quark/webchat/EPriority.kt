/*
 * Mirrors a proto3 enum of thirteen constants for the Wire runtime: P_UNKNOWN at 0 and P_1 to P_12
 * at 1 to 12. ADAPTER decodes through fromValue and treats P_UNKNOWN as the default.
 */
package ru.yandex.alice.cuttlefish.services.features_limiter.proto.api.quark.webchat

import com.squareup.wire.EnumAdapter
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import com.squareup.wire.WireEnum
import kotlin.jvm.JvmField
import kotlin.jvm.JvmStatic

enum class EPriority(override val value: Int) : WireEnum {
    P_UNKNOWN(0),
    P_1(1),
    P_2(2),
    P_3(3),
    P_4(4),
    P_5(5),
    P_6(6),
    P_7(7),
    P_8(8),
    P_9(9),
    P_10(10),
    P_11(11),
    P_12(12),
    ;

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<EPriority> = object : EnumAdapter<EPriority>(
                EPriority::class,
                Syntax.PROTO_3,
                P_UNKNOWN) {
            override fun fromValue(value: Int): EPriority? = EPriority.fromValue(value)
        }

        /**
         * fromValue(12) gives P_12, but 13 or any negative number gives null. Any new constant
         * also needs a branch here.
         */
        @JvmStatic
        fun fromValue(value: Int): EPriority? = when (value) {
            0 -> P_UNKNOWN
            1 -> P_1
            2 -> P_2
            3 -> P_3
            4 -> P_4
            5 -> P_5
            6 -> P_6
            7 -> P_7
            8 -> P_8
            9 -> P_9
            10 -> P_10
            11 -> P_11
            12 -> P_12
            else -> null
        }
    }
}
