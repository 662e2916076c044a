/*
 * Holds an optional error; the base isSuccessful returns true unless a subclass overrides it.
 */
package app.dictionary

open class DictionaryResponse(
    error: DictionaryError? = null,
) {
    val error: DictionaryError? = error

    open val isSuccessful: Boolean
        get() = true

    abstract class DictionaryError
}
