/*
 * Describes how a widget group is displayed: indents, a list of background colour settings whose
 * entries may be null, background shape and width. Each nested class pairs a `__typename` with a
 * plaque or widget fragment from this package.
 */
package app.graphql.adapters2

data class GroupDisplayRules(
    val indentRules: IndentRules,
    val backgroundColorSettings: List<BackgroundColorSetting?>,
    val backgroundShapeSettings: BackgroundShapeSettings,
    val width: Width
) {
    data class IndentRules(
        val __typename: String,
        val plaqueIndent: PlaqueIndent
    )

    data class BackgroundColorSetting(
        val __typename: String,
        val plaqueColorSettings: PlaqueColorSettings
    )

    data class BackgroundShapeSettings(
        val __typename: String,
        val plaqueShapeSettings: PlaqueShapeSettings
    )

    data class Width(
        val __typename: String,
        val widgetGroupWidth: WidgetGroupWidth
    )
}
