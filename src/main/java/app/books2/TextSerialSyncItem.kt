/*
 * Holds one text serial's sync state as immutable data classes: a required Book with uuid and
 * initUuid, plus an optional CurrentEpisode and Progress. The episode nests a Document whose
 * optional CurrentPosition, like Progress, pairs a __typename with a fragment value.
 */
package app.books2

data class TextSerialSyncItem(
    public val book: TextSerialSyncItem.Book,
    public val currentEpisode: TextSerialSyncItem.CurrentEpisode?,
    public val progress: TextSerialSyncItem.Progress?
) {
    public data class Book(
        public val uuid: String,
        public val initUuid: String
    )

    public data class CurrentEpisode(
        public val uuid: String,
        public val document: TextSerialSyncItem.Document,
        public val position: Int
    )

    public data class Document(
        public val uuid: String,
        public val currentPosition: TextSerialSyncItem.CurrentPosition?
    )

    public data class CurrentPosition(
        public val __typename: String,
        public val textDocumentPosition: TextDocumentPosition
    )

    public data class Progress(
        public val __typename: String,
        public val progressFragment: ProgressFragment
    )
}
