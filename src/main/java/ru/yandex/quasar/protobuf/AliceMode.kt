/*
 * Maps the wire integers 0, 1 and 2 to the three enum constants, so a proto2 adapter can read and
 * write the mode as a plain integer.
 */
package ru.yandex.quasar.protobuf

import com.squareup.wire.EnumAdapter
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import com.squareup.wire.WireEnum
import kotlin.jvm.JvmField
import kotlin.jvm.JvmStatic

enum class AliceMode(
    override val value: Int
) : WireEnum {
  UNDEFINED(0),

  BASE(1),

  PRO(2);

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<AliceMode> = object : EnumAdapter<AliceMode>(
        AliceMode::class,
        Syntax.PROTO_2,
        UNDEFINED
    ) {
      // The adapter delegates to the companion's fromValue, so decoding uses the same mapping as
      // direct lookups.
      public override fun fromValue(value: Int): AliceMode? = AliceMode.fromValue(value)
    }

    @JvmStatic
    fun fromValue(value: Int): AliceMode? = when (value) {
      0 -> UNDEFINED
      1 -> BASE
      2 -> PRO
      else -> null
    }
  }
}
