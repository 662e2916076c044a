package debug

// Built once, in assertions; this name reaches the same one.
fun reportUnexpected() = assertions.reportUnexpected()
