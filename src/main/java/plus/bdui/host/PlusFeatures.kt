/*
 * Holds optional feature hooks as untyped functions, each null unless supplied.
 */
package plus.bdui.host

data class PlusFeatures(
    val actions: ((Any?) -> Any?)? = null,
    val contents: ((Any?) -> Any?)? = null,
    val scaffolds: ((Any?, Any?) -> Any?)? = null,
    val slices: (() -> Any?)? = null,
    val dataSources: (() -> Any?)? = null,
)
