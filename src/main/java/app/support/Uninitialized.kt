package app.support

/** The value of a lazy holder before its first read (and after its view is gone). */
internal object UNINITIALIZED
