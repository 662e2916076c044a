/*
 * Turns the failed card uuids into a map holding the list and its size.
 */
package app.sync6

fun FailedCardUuids.toMap() = mapOf(
    "failedCardUuids" to failedLibraryCardUuids,
    "failedCardsSize" to failedLibraryCardUuids.size
)
