/*
 * Converts raw GraphQL TRANSITION_LANGUAGE codes to enum constants by exact, case-sensitive string
 * match; anything unmatched, such as "en", becomes UNKNOWN__.
 */
package com.yandex.plus.core.graphql.type

import com.apollographql.apollo3.api.EnumType

/**
 * Values of the TRANSITION_LANGUAGE GraphQL enum
 */
enum class TRANSITION_LANGUAGE(val rawValue: kotlin.String) {
  AR("AR"),

  AZ("AZ"),

  BE("BE"),

  DE("DE"),

  EL("EL"),

  EN("EN"),

  HE("HE"),

  HY("HY"),

  ID("ID"),

  IW("IW"),

  JA("JA"),

  KA("KA"),

  KK("KK"),

  KO("KO"),

  KY("KY"),

  MO("MO"),

  RO("RO"),

  RU("RU"),

  TG("TG"),

  TH("TH"),

  TR("TR"),

  UK("UK"),

  UZ("UZ"),

  ZH("ZH"),

  UNKNOWN__("UNKNOWN__");

  companion object {
    /**
     * Declares the 24 schema codes; UNKNOWN__ is left out of this list.
     */
    private val type: EnumType = EnumType("TRANSITION_LANGUAGE",
        listOf("AR", "AZ", "BE", "DE", "EL", "EN", "HE", "HY", "ID", "IW", "JA", "KA", "KK", "KO",
        "KY", "MO", "RO", "RU", "TG", "TH", "TR", "UK", "UZ", "ZH"))

    /**
     * Scans every constant on each call, so IW and HE each map to their own constant.
     */
    fun fromRawValue(rawValue: kotlin.String): TRANSITION_LANGUAGE =
        TRANSITION_LANGUAGE.values().firstOrNull {
      it.rawValue == rawValue
    } ?: TRANSITION_LANGUAGE.UNKNOWN__
  }
}
