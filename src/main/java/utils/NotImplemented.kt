package utils

/** Marks a callback the app does not support: calling it fails with NotImplementedError. */
fun notImplemented(): Nothing = throw NotImplementedError("Not implemented")
