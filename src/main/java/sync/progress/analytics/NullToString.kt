package sync.progress.analytics

/** [value], or the string "null" in its place, so it fits a map that takes no nulls. */
fun nullToString(value: Any?): Any = value ?: "null"
