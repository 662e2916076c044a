/*
 * Builds one string of wordCount words from LoremWords, wrapping to the first word when the list
 * ends, and returns it as a one-element sequence.
 */
package app.lorem

open class LoremText(
    private val wordCount: Int = 500
) {

    private fun buildText(wordCount: Int): String {
        val words = LoremWords.words
        val size = words.size
        var index = 0
        // Cycles through the source words endlessly
        val wordGenerator: Sequence<String> = generateSequence { words[index++ % size] }
        return wordGenerator.take(wordCount).joinToString(" ")
    }

    open fun textSequence(): Sequence<String> {
        return sequenceOf(buildText(wordCount))
    }
}
