/*
 * Pairs an extension id with its ExtensionParams as a value: equal ids and equal params make equal
 * extensions, and the hash mixes id then params by 31.
 */
package ui.method

class Extension(
    private val id: String,
    private val params: ExtensionParams,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Extension) return false

        if (id != other.id) return false
        if (params != other.params) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + params.hashCode()
        return result
    }

    override fun toString(): String {
        return "Extension(id=$id, params=$params)"
    }
}
