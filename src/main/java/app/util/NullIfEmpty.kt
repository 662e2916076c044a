package app.util

import app.util6.nullIfEmpty as emptyToNull

/** The string, or null when it is empty. */
fun String?.nullIfEmpty(): String? = emptyToNull()
