package app.filters

/** Tells whether a string value passes. */
interface StringFilter {
    fun accept(value: String): Boolean
}
