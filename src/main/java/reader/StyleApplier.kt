package reader

/** Applies the reader style to an activity's window, under the name its callers import. */
typealias StyleApplier = app.reader.progress.StyleApplier
