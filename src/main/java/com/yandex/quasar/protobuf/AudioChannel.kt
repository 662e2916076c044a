/*
 * Maps the two channel constants to and from their integer wire values, and exposes a proto2 enum
 * adapter that reads and writes them through that mapping.
 */
package com.yandex.quasar.protobuf

import com.squareup.wire.EnumAdapter
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import com.squareup.wire.WireEnum
import kotlin.jvm.JvmField
import kotlin.jvm.JvmStatic

enum class AudioChannel(
    override val value: Int
) : WireEnum {
  CONTENT_CHANNEL(0),
  DIALOG_CHANNEL(1),
  ;

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<AudioChannel> = object : EnumAdapter<AudioChannel>(
        AudioChannel::class,
        Syntax.PROTO_2,
        CONTENT_CHANNEL
    ) {
      override fun fromValue(value: Int): AudioChannel? = AudioChannel.fromValue(value)
    }

    @JvmStatic
    fun fromValue(value: Int): AudioChannel? = when (value) {
      0 -> CONTENT_CHANNEL
      1 -> DIALOG_CHANNEL
      else -> null
    }
  }
}
