/*
 * Pairs an emotion with a count that code outside this class cannot reassign. Equality and hash
 * use both the count and the emotion's full-field equality.
 */
package app.book.model

class EmotionRating(counter: Int, val emotion: Emotion) {

    /**
     * The count feeds hashCode, so changing it alters the hash of a rating already held in a hash
     * set.
     */
    var counter: Int = counter
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is EmotionRating) return false

        if (counter != other.counter) return false
        if (emotion != other.emotion) return false

        return true
    }

    override fun hashCode(): Int {
        var result = counter.hashCode()
        result = 31 * result + emotion.hashCode()
        return result
    }

    override fun toString(): String {
        return "EmotionRating(counter=$counter, emotion=$emotion)"
    }
}
