package app.books2

/**
 * The text book identifiers an audiobook is synced with (textBookUuidFragment on TextBook).
 */
data class SyncUuidPair(
    val book: SyncUuidPairData,
) {
    data class SyncUuidPairData(
        val uuid: String,
        val initUuid: String,
    )
}
