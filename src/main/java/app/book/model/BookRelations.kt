package app.book.model

/**
 * Holds only uuid references, so the related books must be loaded separately.
 */
data class BookRelations(
    val variants: List<ResourceUuid>,
    val inSeries: List<ResourceUuid>,
    val recommendations: List<ResourceUuid>
)
