/*
 * Mirrors a seven-value proto3 enum for the Wire runtime, numbered 0 to 6. ADAPTER decodes through
 * fromValue and uses UC_UNKNOWN (0) as the default.
 */
package ru.yandex.alice.cuttlefish.services.features_limiter.proto.api.quark.webchat

import com.squareup.wire.EnumAdapter
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import com.squareup.wire.WireEnum
import kotlin.jvm.JvmField
import kotlin.jvm.JvmStatic

enum class EUserClass(override val value: Int) : WireEnum {
    UC_UNKNOWN(0),
    UC_NO_LOGIN(1),
    UC_LOGIN(2),
    UC_PLUS(3),
    UC_ALICE_PRO(4),
    UC_POSSIBLE_FRAUDER(5),
    UC_ROBOT(6),
    ;

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<EUserClass> = object : EnumAdapter<EUserClass>(
                EUserClass::class,
                Syntax.PROTO_3,
                UC_UNKNOWN) {
            override fun fromValue(value: Int): EUserClass? = EUserClass.fromValue(value)
        }

        /**
         * Maps each number from 0 to 6 to its constant, so 5 gives UC_POSSIBLE_FRAUDER. The number
         * 7 or higher returns null. Any new constant needs a matching branch here.
         */
        @JvmStatic
        fun fromValue(value: Int): EUserClass? = when (value) {
            0 -> UC_UNKNOWN
            1 -> UC_NO_LOGIN
            2 -> UC_LOGIN
            3 -> UC_PLUS
            4 -> UC_ALICE_PRO
            5 -> UC_POSSIBLE_FRAUDER
            6 -> UC_ROBOT
            else -> null
        }
    }
}
