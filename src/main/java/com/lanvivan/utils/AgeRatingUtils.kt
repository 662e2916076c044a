/*
 * Turns a book's age restriction string into a label by appending a plus sign; the restriction
 * label exists only for exactly "18".
 */
package com.lanvivan.utils

import com.lanvivan.core.model.Book

val Book.ageLabel: String?
    get() = ageRestriction.plusAgeSuffix()

val Book.ageRestrictionLabel: String?
    get() = ageRestriction.takeIf { it.isAdultAge() }.plusAgeSuffix()

private fun String?.isAdultAge(): Boolean {
    return this == "18"
}

private fun String?.plusAgeSuffix(): String? {
    return this?.plus("+")
}
