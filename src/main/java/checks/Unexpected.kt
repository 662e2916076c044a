package checks

// Built once, in assertions; this name reaches the same one.
fun reportUnexpected() = assertions.reportUnexpected()

/** Fails a branch the caller does not support. */
fun <T> notSupported(): T = throw UnsupportedOperationException("Not supported")
