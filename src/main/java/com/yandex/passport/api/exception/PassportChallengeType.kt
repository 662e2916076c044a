/*
 * Challenge kinds; ChallengeRequiredException falls back to DEFAULT when no type is given.
 */
package com.yandex.passport.api.exception

public enum class PassportChallengeType {
  DEFAULT, NUMBER
}
