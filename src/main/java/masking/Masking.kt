package masking

/** The value with its middle hidden, for logs and debug screens ([app.util.mask.mask]). */
fun String?.mask(): String = app.util.mask.mask(this)
