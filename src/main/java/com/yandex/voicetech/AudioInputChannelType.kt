/*
 * Maps kinds of audio input channel to the integer numbers used on the protobuf wire, and supplies
 * a Wire adapter that converts between the two through fromValue.
 */
package com.yandex.voicetech

import com.squareup.wire.EnumAdapter
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import com.squareup.wire.WireEnum
import kotlin.jvm.JvmField
import kotlin.jvm.JvmStatic

/**
 * Each constant's value is its protobuf number, so numbers must stay unique and match the table in
 * fromValue.
 */
enum class AudioInputChannelType(
    override val value: Int
) : WireEnum {
  UNKNOWN(0),
  RAW_MIC(1),
  RAW_MAIN_MIC_SYNC(2),
  RAW_AUXILIARY_MIC_SYNC(3),
  RAW_SPEAKER(4),
  RAW_FEEDBACK_SYNC(5),
  VQE_OMNI(6),
  VQE_BEAMFORMING(7),
  VQE_BACKGROUND_NOISE_REDUCER(8),
  VQE_OMNI_WITH_GAIN(9),
  VQE_STATE(10);

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<AudioInputChannelType> = object : EnumAdapter<AudioInputChannelType>(
      AudioInputChannelType::class,
      Syntax.PROTO_3,
      UNKNOWN
    ) {
      override fun fromValue(value: Int) = AudioInputChannelType.fromValue(value)
    }

    @JvmStatic
    fun fromValue(value: Int): AudioInputChannelType? = when (value) {
      0 -> UNKNOWN
      1 -> RAW_MIC
      2 -> RAW_MAIN_MIC_SYNC
      3 -> RAW_AUXILIARY_MIC_SYNC
      4 -> RAW_SPEAKER
      5 -> RAW_FEEDBACK_SYNC
      6 -> VQE_OMNI
      7 -> VQE_BEAMFORMING
      8 -> VQE_BACKGROUND_NOISE_REDUCER
      9 -> VQE_OMNI_WITH_GAIN
      10 -> VQE_STATE
      else -> null
    }
  }
}
