/*
 * Top and bottom inset flags, both false by default.
 */
package loadstate

class ViewFlags(
    val topInset: Boolean = false,
    val bottomInset: Boolean = false,
)
