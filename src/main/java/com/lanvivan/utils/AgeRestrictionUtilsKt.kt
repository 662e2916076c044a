/*
 * Formats a book's ageRestriction by appending a plus, so "16" becomes "16+".
 * eighteenFormattedAgeRestriction first keeps only exactly "18", giving null for "16"; a null
 * restriction yields null from both.
 */
package com.lanvivan.utils

import com.lanvivan.core.model.Book

val Book.formattedAgeRestriction: String?
    get() = ageRestriction.formatAgeRestrictionOrNull()

val Book.eighteenFormattedAgeRestriction: String?
    get() = ageRestriction
        ?.takeIf { it.isEighteenAgeRestriction() }
        .formatAgeRestrictionOrNull()

private const val EIGHTEEN_AGE_RESTRICTION = "18"

private fun String?.formatAgeRestrictionOrNull(): String? = this?.let { "$it+" }

private fun String.isEighteenAgeRestriction(): Boolean = this == EIGHTEEN_AGE_RESTRICTION
