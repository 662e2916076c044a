/*
 * Lets an implementer expose a Long key through a single read-only property.
 */
package chat.mediahistory

interface Keyed {
    val key: Long
}
