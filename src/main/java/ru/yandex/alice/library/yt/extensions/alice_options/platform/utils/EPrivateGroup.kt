/*
 * Defines a proto2 enum for the Wire runtime whose constants carry the wire numbers 0 through 5.
 * The companion's ADAPTER passes each decoded number to fromValue.
 */
package ru.yandex.alice.library.yt.extensions.alice_options.platform.utils

import com.squareup.wire.EnumAdapter
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import com.squareup.wire.WireEnum

enum class EPrivateGroup(
    override val value: Int
) : WireEnum {
    PrivateGroupNothing(0),

    PrivateGroupPuid(1),

    PrivateGroupClose(2),

    PrivateGroupLevel1(3),

    PrivateGroupLevel2(4),

    PrivateGroupSkipValidation(5);

    companion object {
        /**
         * The adapter is built for proto2 syntax, with PrivateGroupNothing, number 0, as its
         * identity value.
         */
        @JvmField
        val ADAPTER: ProtoAdapter<EPrivateGroup> = object : EnumAdapter<EPrivateGroup>(
            EPrivateGroup::class,
            Syntax.PROTO_2,
            PrivateGroupNothing
        ) {
            override fun fromValue(value: Int): EPrivateGroup? = EPrivateGroup.fromValue(value)
        }

        /**
         * Returns the constant whose value equals the argument, or null for any number outside
         * 0..5, such as 6 or -1.
         */
        @JvmStatic
        fun fromValue(value: Int): EPrivateGroup? = when (value) {
            0 -> PrivateGroupNothing
            1 -> PrivateGroupPuid
            2 -> PrivateGroupClose
            3 -> PrivateGroupLevel1
            4 -> PrivateGroupLevel2
            5 -> PrivateGroupSkipValidation
            else -> null
        }
    }
}
