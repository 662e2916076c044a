/*
 * Background entry made of type and color strings, which compares by reference only.
 */
package ui.method

class TypeAndColor(
    private val type: String,
    private val color: String,
)
