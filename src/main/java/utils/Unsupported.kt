package utils

/** Marks a branch the caller does not support for this value: reaching it fails with UnsupportedOperationException. */
fun unsupported(): Nothing = throw UnsupportedOperationException("Unsupported")
