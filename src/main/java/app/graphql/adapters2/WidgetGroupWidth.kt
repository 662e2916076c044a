/*
 * Holds a width choice: a __typename plus three nullable variants, fill, fit and fix, where only
 * OnFixWidth carries a number.
 */
package app.graphql.adapters2

data class WidgetGroupWidth(
    val __typename: String,
    val onFillWidth: OnFillWidth?,
    val onFitWidth: OnFitWidth?,
    val onFixWidth: OnFixWidth?,
) {
    data class OnFillWidth(
        val __typename: String,
    )

    data class OnFitWidth(
        val __typename: String,
    )

    data class OnFixWidth(
        val fix: Int,
    )
}
