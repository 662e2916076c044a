/*
 * Describes a content item with a title, a subtitle, sale text, an optional trailing icon,
 * paddings and alpha, under the view type content_select_method_view. Equality and hashing cover
 * every stored field in the same order, which keeps equal instances hashing alike, so they can
 * serve as map or set keys.
 */
package ui.method

class ContentMethod(
    private val saleTitle: String,
    private val saleVisibility: String,
    private val subtitle: String,
    private val subtitleColor: String,
    // Accepted but not kept; the gradient always counts as null.
    subtitleGradient: SubtitleGradient?,
    private val subtitleVisibility: String,
    private val title: String,
    private val titleTrailingIconUrl: String?,
    private val titleTrailingIconVisibility: Boolean,
    private val paddings: Paddings,
    private val alpha: Float,
) : DivItemBase("content_select_method_view") {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ContentMethod) return false

        if (saleTitle != other.saleTitle) return false
        if (saleVisibility != other.saleVisibility) return false
        if (subtitle != other.subtitle) return false
        if (subtitleColor != other.subtitleColor) return false
        if (subtitleVisibility != other.subtitleVisibility) return false
        if (title != other.title) return false
        if (titleTrailingIconUrl != other.titleTrailingIconUrl) return false
        if (titleTrailingIconVisibility != other.titleTrailingIconVisibility) return false
        if (paddings != other.paddings) return false
        // Uses compareTo rather than == on the Float, so NaN equals NaN while 0.0f and -0.0f
        // differ; alpha.hashCode is built from the float bits and agrees with both cases.
        if (alpha.compareTo(other.alpha) != 0) return false

        return true
    }

    override fun hashCode(): Int {
        var result = saleTitle.hashCode()
        result = 31 * result + saleVisibility.hashCode()
        result = 31 * result + subtitle.hashCode()
        result = 31 * result + subtitleColor.hashCode()
        // subtitleGradient slot, always null
        result = 31 * result
        result = 31 * result + subtitleVisibility.hashCode()
        result = 31 * result + title.hashCode()
        // A null icon URL hashes as 0, and equals treats two null URLs as equal.
        result = 31 * result + (titleTrailingIconUrl?.hashCode() ?: 0)
        // Boolean hashCode gives 1231 for true and 1237 for false, so flipping the visibility flag
        // always changes this step.
        result = 31 * result + titleTrailingIconVisibility.hashCode()
        result = 31 * result + paddings.hashCode()
        result = 31 * result + alpha.hashCode()
        return result
    }

    override fun toString(): String {
        return "ContentMethod(saleTitle=$saleTitle, saleVisibility=$saleVisibility, subtitle=$subtitle, subtitleColor=$subtitleColor, subtitleGradient=null, subtitleVisibility=$subtitleVisibility, title=$title, titleTrailingIconUrl=$titleTrailingIconUrl, titleTrailingIconVisibility=$titleTrailingIconVisibility, paddings=$paddings, alpha=$alpha)"
    }
}
