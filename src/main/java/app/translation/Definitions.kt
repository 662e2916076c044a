/*
 * Holds one part of speech with its untyped list of meanings.
 */
package app.translation

data class Definitions(val partOfSpeech: String, val meanings: List<*>)
