package app.book.model

/** A text book whose text can be voiced or matched to an audio version. */
interface AudioTextSyncable {
    val synthesisText: String?
    val sourceVersion: String?
    val audioDuration: Long?
}
