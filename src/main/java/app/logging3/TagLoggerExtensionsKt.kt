/*
 * Wraps this logger in a TaggedLogger, with the tag prefix defaulting to QuarkLog.
 */
package app.logging3

import app.logging.level.Logger2

fun Logger2.withTag(tagPrefix: String = "QuarkLog"): Logger2 =
    TaggedLogger(this, tagPrefix)
