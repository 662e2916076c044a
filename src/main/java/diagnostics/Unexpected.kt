package diagnostics

// Built once, in assertions; these names reach the same one.

fun reportUnexpected() = assertions.reportUnexpected()

fun reportUnexpectedBranch() = assertions.reportUnexpected()

fun reportUnexpectedState() = debug.Assertions.fail("Unexpected state")
