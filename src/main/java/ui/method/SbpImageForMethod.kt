/*
 * Image item of view type sbp_image_view holding one icon URL; equality depends on that URL alone,
 * and the hash is simply the string's hash.
 */
package ui.method

class SbpImageForMethod(
    private val methodIconUrl: String,
) : DivItemBase("sbp_image_view") {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SbpImageForMethod) return false

        if (methodIconUrl != other.methodIconUrl) return false

        return true
    }

    override fun hashCode(): Int {
        return methodIconUrl.hashCode()
    }

    override fun toString(): String {
        return "SbpImageForMethod(methodIconUrl=$methodIconUrl)"
    }
}
