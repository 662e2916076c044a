package serialprogress

/** The serials' reading progress store, under the name its callers import. */
typealias SerialReadingProgressRepository = plus.auth.AuthRepository
