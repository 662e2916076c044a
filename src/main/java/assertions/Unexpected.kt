package assertions

/**
 * Reports that a branch the code does not expect was taken; the caller goes on.
 */
fun reportUnexpected() = debug.Assertions.fail("Unexpected branch")
