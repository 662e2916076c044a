/*
 * Pairs a part-of-speech label with an untyped list of meanings.
 */
package app.dictionary

data class DictionaryResult(
    val partOfSpeech: String,
    val meanings: List<Any?>,
)
