/*
 * Orders version strings SemVer-style by splitting each one into numeric dot-separated main parts
 * and optional pre-release identifiers, then comparing them part by part. Build metadata after "+"
 * is dropped before parsing, so it never affects the result. A version with pre-release
 * identifiers sorts below the same main version without them. Within pre-release parts, numeric
 * identifiers come before string ones. Main parts that are not integers make parsing throw.
 */
package com.yandex.passport.internal.filter

import javax.inject.Inject

/**
 * Версионный компаратор (SemVer)
 */
internal class VersionComparator @Inject constructor() {
    /**
     * Сравнить две версии
     *
     * @return меньше нуля если [version1] меньше чем [version2];
     * ноль если [version1] равно [version2];
     * больше нуля если [version1] больше чем [version2]
     */
    fun compare(version1: String, version2: String): Int =
        compareVersions(parseVersion(version1), parseVersion(version2))

    private fun parseVersion(version: String): ParsedVersion {
        // Example: "1.2.3-beta.2+build5" becomes "1.2.3-beta.2", then main "1.2.3" and rest
        // "beta.2"; limit 2 keeps any later hyphens inside the pre-release text.
        val (mainPart, rest) = version.split("+", limit = 2).first()
            .split("-", limit = 2)
            .let {
                parseVersionParts(it.first()) to it.getOrNull(1)
            }

        return ParsedVersion(
            versionParts = mainPart,
            preReleaseIdentifiers = if (rest != null) {
                // A trailing hyphen, as in "1.0-", gives a rest of "", which parses to one empty
                // string identifier rather than an empty list.
                parsePreRelease(rest)
            } else {
                emptyList()
            }
        )
    }

    /**
     * String.toInt throws NumberFormatException for any non-numeric or empty part, such as "1.x"
     * or "1..2".
     */
    private fun parseVersionParts(versionString: String): List<Int> =
        versionString.split(".").map(String::toInt).takeIf { parts ->
            parts.isNotEmpty()
        } ?: throw IllegalArgumentException()

    private fun parsePreRelease(preReleaseString: String): List<VersionIdentifier> =
        preReleaseString.split(".")
            .map { identifier ->
                try {
                    // Identifiers that parse as Int become numeric; anything else, including
                    // numbers too large for Int, falls back to a string identifier.
                    NumericIdentifier.of(identifier.toInt())
                } catch (e: Exception) {
                    StringIdentifier.of(identifier)
                }
            }

    private fun compareVersions(v1: ParsedVersion, v2: ParsedVersion): Int {
        val mainPartsComparison = compareVersionParts(v1.versionParts, v2.versionParts)

        // Main parts decide first, and pre-release lists matter only on a tie, where the side
        // without them ranks higher, so 1.0.0 > 1.0.0-alpha.
        return if (mainPartsComparison != 0) {
            mainPartsComparison
        } else if (v1.preReleaseIdentifiers.isEmpty() && v2.preReleaseIdentifiers.isEmpty()) {
            0
        } else if (v1.preReleaseIdentifiers.isNotEmpty() && v2.preReleaseIdentifiers.isEmpty()) {
            -1
        } else if (v1.preReleaseIdentifiers.isEmpty() && v2.preReleaseIdentifiers.isNotEmpty()) {
            1
        } else {
            // Both sides have pre-release identifiers, so they are compared element by element:
            // alpha.1 < alpha.beta because numeric 1 precedes string beta.
            compareVersionParts(v1.preReleaseIdentifiers, v2.preReleaseIdentifiers)
        }
    }

    /**
     * Walks both lists by index and lets the first unequal pair decide; if one list runs out
     * first, the longer list wins, so 1.2 < 1.2.1 and alpha < alpha.1. Elements are cast to
     * Comparable, which works for Int and the identifier classes.
     */
    private fun compareVersionParts(list1: List<*>, list2: List<*>): Int {
        for (i in 0..maxOf(list1.size, list2.size)) {
            val s1 = list1.getOrNull(i) as Comparable<Any?>?
            val s2 = list2.getOrNull(i) as Comparable<Any?>?

            if (s1 != null && s2 != null) {
                val compareResult = s1.compareTo(s2)
                if (compareResult != 0) {
                    return compareResult
                }
            }

            if (s1 != null && s2 == null) {
                return 1
            } else if (s1 == null && s2 != null) {
                return -1
            }
        }

        return 0
    }

    private class ParsedVersion(
        val versionParts: List<Int>,
        val preReleaseIdentifiers: List<VersionIdentifier>
    )

    // Идентификатор пре-релизной части версии: числовой идёт раньше строкового
    private sealed interface VersionIdentifier : Comparable<VersionIdentifier> {
        /**
         * Shared ordering for both identifier classes: same kinds compare by value, Int
         * numerically and String lexically, and numeric always sorts before string.
         */
        companion object IdentifierComparator {
            fun compareIdentifiers(identifier: VersionIdentifier, other: VersionIdentifier): Int =
                when {
                    identifier is NumericIdentifier && other is NumericIdentifier -> {
                        identifier.value.compareTo(other.value)
                    }
                    identifier is StringIdentifier && other is StringIdentifier -> {
                        identifier.value.compareTo(other.value)
                    }
                    identifier is NumericIdentifier && other is StringIdentifier -> {
                        -1
                    }
                    identifier is StringIdentifier && other is NumericIdentifier -> {
                        1
                    }
                    else -> 0
                }
        }
    }

    @JvmInline
    private value class StringIdentifier(val value: String) : VersionIdentifier {
        override fun compareTo(other: VersionIdentifier): Int =
            compareWith(other)

        fun compareWith(other: VersionIdentifier): Int =
            VersionIdentifier.compareIdentifiers(identifier = this, other = other)

        companion object {
            fun of(
                value: String,
            ): StringIdentifier = StringIdentifier(value)
        }
    }

    @JvmInline
    private value class NumericIdentifier(val value: Int) : VersionIdentifier {
        override fun compareTo(other: VersionIdentifier): Int =
            compareWith(other)

        fun compareWith(other: VersionIdentifier): Int =
            VersionIdentifier.compareIdentifiers(identifier = this, other = other)

        companion object {
            fun of(
                value: Int,
            ): NumericIdentifier = NumericIdentifier(value)
        }
    }
}
