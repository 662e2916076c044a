/*
 * Holds plaque display settings as immutable values: indent rules, a list of background colour
 * settings and background shape settings, each nested type pairing a __typename with one fragment
 * value.
 */
package app.graphql.adapters2

data class PlaqueDisplayRules(
    val indentRules: IndentRules,
    val backgroundColorSettings: List<BackgroundColorSetting>,
    val backgroundShapeSettings: BackgroundShapeSettings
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
}
