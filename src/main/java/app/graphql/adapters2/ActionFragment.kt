/*
 * Holds an action's display text, colors both as plain strings and as typed color-fragment
 * wrappers, a URL and deeplink, and a required action type; every other field may be null.
 */
package app.graphql.adapters2

import com.yandex.plus.core.graphql.type.ActionType

data class ActionFragment(
    val text: String?,
    val textColor: String?,
    val textColors: TextColors?,
    val backgroundColor: String?,
    val backgroundColors: BackgroundColors?,
    val url: String?,
    val deeplink: String?,
    val actionType: ActionType,
) {
    data class TextColors(
        val __typename: String,
        val colorFragment: ColorFragment,
    )

    data class BackgroundColors(
        val __typename: String,
        val colorFragment: ColorFragment,
    )
}
