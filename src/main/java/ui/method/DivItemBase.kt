/*
 * Sealed base; its subclasses here pass a fixed view-type string and add no equality.
 */
package ui.method

sealed class DivItemBase(
    private val viewType: String,
)
