package util

/**
 * The getter of a write-only property: the value set is not kept in a form that can be read
 * back, so reading it is a fault of the caller.
 */
fun noGetter(): Nothing = throw UnsupportedOperationException("This property has no getter")
