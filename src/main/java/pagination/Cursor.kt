package pagination

/** The page cursor, under the name its callers import. */
typealias Cursor = sync.progress2.Cursor2
