/*
 * Holds the fixed word list that LoremText cycles through, split once from an embedded passage
 * when the object is first used.
 */
package app.lorem

internal object LoremWords {
    /**
     * trimIndent drops the shared indentation and split(" ") breaks only on spaces, so punctuation
     * stays on its word and line breaks stay inside tokens such as "sodales\nlaoreet" and
     * "nibh.\n\nDuis", and these breaks reappear when LoremText rejoins the words with spaces.
     */
    private val WORDS = """
        Lorem ipsum dolor sit amet, consectetur adipiscing elit. Integer sodales
        laoreet commodo. Phasellus a purus eu risus elementum consequat. Aenean eu
        elit ut nunc convallis laoreet non ut libero. Suspendisse interdum placerat
        risus vel ornare. Donec vehicula, turpis sed consectetur ullamcorper, ante
        nunc egestas quam, ultricies adipiscing velit enim at nunc. Aenean id diam
        neque. Praesent ut lacus sed justo viverra fermentum et ut sem. Fusce
        convallis gravida lacinia. Integer semper dolor ut elit sagittis lacinia.
        Praesent sodales scelerisque eros at rhoncus. Duis posuere sapien vel ipsum
        ornare interdum at eu quam. Vestibulum vel massa erat. Aenean quis sagittis
        purus. Phasellus arcu purus, rutrum id consectetur non, bibendum at nibh.

        Duis nec erat dolor. Nulla vitae consectetur ligula. Quisque nec mi est. Ut
        quam ante, rutrum at pellentesque gravida, pretium in dui. Cras eget sapien
        velit. Suspendisse ut sem nec tellus vehicula eleifend sit amet quis velit.
        Phasellus quis suscipit nisi. Nam elementum malesuada tincidunt. Curabitur
        iaculis pretium eros, malesuada faucibus leo eleifend a. Curabitur congue
        orci in neque euismod a blandit libero vehicula.
    """.trimIndent().split(" ")

    /**
     * Returns the same list on every read.
     */
    val words: List<String>
        get() = WORDS
}
