package app.books2

/**
 * A linked audiobook's ids, as BookAdapter7 reads them: its book's uuid and initUuid.
 */
data class AudioBookUuidFragment(
    val book: UuidPair,
) {
    data class UuidPair(
        val uuid: String,
        val initUuid: String,
    )
}
