package app.util

/**
 * The class's name for messages: its canonical name, or its binary name when it has none.
 */
fun Class<*>.classDescription(): String = canonicalName ?: name
