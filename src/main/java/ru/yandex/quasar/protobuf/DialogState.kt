/*
 * Maps a dialog's status to the proto2 numbers 0, 1 and 2 in both directions. The adapter turns
 * wire integers back into constants through fromValue. UNKNOWN, numbered 0, is passed to the
 * adapter as its identity value.
 */
package ru.yandex.quasar.protobuf

import com.squareup.wire.EnumAdapter
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax.PROTO_2
import com.squareup.wire.WireEnum
import kotlin.jvm.JvmField
import kotlin.jvm.JvmStatic

/**
 * Статус диалога.
 */
public enum class DialogState(
        override val `value`: Int
) : WireEnum {
    UNKNOWN(0),
    ACTIVE(1),
    FINISHED(2),
    ;

    public companion object {
        /**
         * The adapter holds no table of its own; it delegates each lookup to the companion's
         * fromValue.
         */
        @JvmField
        public val ADAPTER: ProtoAdapter<DialogState> = object : EnumAdapter<DialogState>(
        DialogState::class,
        PROTO_2,
        UNKNOWN
    ) {
            override fun fromValue(`value`: Int): DialogState? = DialogState.fromValue(value)
        }

        @JvmStatic
        public fun fromValue(`value`: Int): DialogState? = when (value) {
            0 -> UNKNOWN
            1 -> ACTIVE
            2 -> FINISHED
            else -> null
        }
    }
}
