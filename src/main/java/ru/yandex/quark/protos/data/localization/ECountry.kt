/*
 * Maps country codes to their protobuf wire integers. ADAPTER reads and writes them under proto3
 * rules, looks up each decoded integer through fromValue, and uses COUNTRY_UNK (0) as the default
 * value.
 */
package ru.yandex.quark.protos.data.localization

import com.squareup.wire.EnumAdapter
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import com.squareup.wire.WireEnum
import kotlin.jvm.JvmField
import kotlin.jvm.JvmStatic

public enum class ECountry(
  public override val `value`: Int,
) : WireEnum {
  COUNTRY_UNK(0),
  COUNTRY_RU(1),
  COUNTRY_SA(2),
  COUNTRY_KZ(3),
  COUNTRY_TR(4),
  COUNTRY_EG(5),
  COUNTRY_UZ(6),
  ;

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<ECountry> = object : EnumAdapter<ECountry>(
      ECountry::class,
      Syntax.PROTO_3,
      COUNTRY_UNK
    ) {
      override fun fromValue(`value`: Int): ECountry? = ECountry.fromValue(value)
    }

    @JvmStatic
    public fun fromValue(`value`: Int): ECountry? = when (value) {
      0 -> COUNTRY_UNK
      1 -> COUNTRY_RU
      2 -> COUNTRY_SA
      3 -> COUNTRY_KZ
      4 -> COUNTRY_TR
      5 -> COUNTRY_EG
      6 -> COUNTRY_UZ
      else -> null
    }
  }
}
