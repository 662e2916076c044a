/*
 * An item of view type add_new_card_method that carries a title and a list of actions; two items
 * are equal when their titles match and their action lists hold equal Action2 values in the same
 * order.
 */
package ui.method

class DivAddNewCard(
    private val actions: List<Action2>,
    private val title: String,
) : DivItemBase("add_new_card_method") {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DivAddNewCard) return false

        if (actions != other.actions) return false
        if (title != other.title) return false

        return true
    }

    override fun hashCode(): Int {
        var result = actions.hashCode()
        result = 31 * result + title.hashCode()
        return result
    }

    override fun toString(): String {
        return "DivAddNewCard(actions=$actions, title=$title)"
    }
}
