package sync.progress2

/** The page cursor, under the name its callers import. */
typealias Cursor = Cursor2
