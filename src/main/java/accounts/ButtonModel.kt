/*
 * Bundles a button's id, title, optional description, icon, behaviour type and compactness flag.
 */
package accounts

data class ButtonModel(
    val id: String,
    val title: String,
    val description: ButtonDescription? = null,
    val icon: IconResource,
    val type: ButtonType = ButtonType.Default,
    val compact: Boolean = true,
)
