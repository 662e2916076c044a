/*
 * A container item that uses the same container view type as DivContainer and holds child items
 * with orientation, vertical alignment, paddings, width, height, backgrounds, extensions and
 * actions. equals checks every field, and hashCode mixes the same fields in the same order, so the
 * two stay consistent. Any field added later must go into both.
 */
package ui.method

class DivMethodItemData(
    private val actions: List<Action2>,
    private val contentAlignmentVertical: String,
    private val extensions: List<Extension>,
    private val height: IxbeTro,
    private val items: List<DivMethodItem>,
    private val orientation: String,
    private val paddings: Paddings,
    private val width: IxbeTro,
    private val background: List<TypeAndColor>
) : DivItemBase("container") {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DivMethodItemData) return false

        if (actions != other.actions) return false
        if (contentAlignmentVertical != other.contentAlignmentVertical) return false
        if (extensions != other.extensions) return false
        // Height and width compare through IxbeTro: MatchParent is a single object, and
        // WrapContent compares by constraint.
        if (height != other.height) return false
        // List equality is order-sensitive and uses each element's own equals, so reordering the
        // child items makes two instances unequal.
        if (items != other.items) return false
        if (orientation != other.orientation) return false
        if (paddings != other.paddings) return false
        if (width != other.width) return false
        // TypeAndColor has no equals override, so background lists match only when they hold the
        // very same instances.
        if (background != other.background) return false

        return true
    }

    override fun hashCode(): Int {
        // Each list hash is built from its elements in order, so reordering actions or items also
        // changes the hash.
        var result = actions.hashCode()
        result = 31 * result + contentAlignmentVertical.hashCode()
        result = 31 * result + extensions.hashCode()
        result = 31 * result + height.hashCode()
        result = 31 * result + items.hashCode()
        result = 31 * result + orientation.hashCode()
        result = 31 * result + paddings.hashCode()
        result = 31 * result + width.hashCode()
        result = 31 * result + background.hashCode()
        return result
    }

    override fun toString(): String {
        return "DivMethodItemData(actions=$actions, content_alignment_vertical=$contentAlignmentVertical, extensions=$extensions, height=$height, items=$items, orientation=$orientation, paddings=$paddings, width=$width, background=$background)"
    }
}
