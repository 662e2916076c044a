/*
 * Models the fifteen EmotionKey reaction values as an enum whose rawValue equals the constant
 * name, plus a UNKNOWN__ fallback for strings outside that set.
 */
package com.lanvivan.graphql.schema.type

import com.apollographql.apollo3.api.EnumType

enum class EmotionKey(val rawValue: String) {
  BULB(rawValue = "BULB"),

  CRYSTAL_BALL(rawValue = "CRYSTAL_BALL"),

  DART(rawValue = "DART"),

  DROPLET(rawValue = "DROPLET"),

  PALM_TREE(rawValue = "PALM_TREE"),

  PANDA_FACE(rawValue = "PANDA_FACE"),

  REVOLVING_HEARTS(rawValue = "REVOLVING_HEARTS"),

  ROCKET(rawValue = "ROCKET"),

  SEE_NO_EVIL(rawValue = "SEE_NO_EVIL"),

  SHIT(rawValue = "SHIT"),

  SKULL(rawValue = "SKULL"),

  SMILE(rawValue = "SMILE"),

  THUMBSDOWN(rawValue = "THUMBSDOWN"),

  THUMBSUP(rawValue = "THUMBSUP"),

  ZZZ(rawValue = "ZZZ"),

  UNKNOWN__(rawValue = "UNKNOWN__");

  companion object {
    /**
     * This list repeats the fifteen real constants in the same order and omits UNKNOWN__. It is
     * separate from the enum entries, so a new constant appears here only if it is added to both.
     */
    private val type: EnumType =
        EnumType(
          name = "EmotionKey",
          values = listOf(
            "BULB",
            "CRYSTAL_BALL",
            "DART",
            "DROPLET",
            "PALM_TREE",
            "PANDA_FACE",
            "REVOLVING_HEARTS",
            "ROCKET",
            "SEE_NO_EVIL",
            "SHIT",
            "SKULL",
            "SMILE",
            "THUMBSDOWN",
            "THUMBSUP",
            "ZZZ"
          )
        )

    /**
     * Compares the input with each constant's rawValue in declaration order: "THUMBSUP" returns
     * THUMBSUP, while "thumbsup" or "HEART" returns UNKNOWN__.
     */
    fun fromRawValue(rawValue: String): EmotionKey = values().firstOrNull { it.rawValue ==
        rawValue } ?: UNKNOWN__
  }
}
