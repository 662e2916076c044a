package app.book.model

/**
 * An item a feature section of the showcase can hold (a book or a communication), known by its uuid.
 */
interface FeatureItem {
    val uuid: String
}
