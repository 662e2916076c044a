/*
 * Holds the settings for all four plaque corners. Each corner is required and has its own wrapper
 * type, which pairs a __typename with shared CornerSettingsWithHeightFix values.
 */
package app.graphql.adapters2

data class PlaqueShapeSettings(
    /**
     * Top left plaque corner
     */
    val leftTopCorner: LeftTopCorner,

    /**
     * Top right plaque corner
     */
    val rightTopCorner: RightTopCorner,

    /**
     * Bottom left plaque corner
     */
    val leftBottomCorner: LeftBottomCorner,

    /**
     * Bottom right plaque corner
     */
    val rightBottomCorner: RightBottomCorner
) {
    /**
     * The four corner types have identical fields but are distinct classes, so a LeftTopCorner
     * cannot be passed where another corner is expected.
     */
    data class LeftTopCorner(
        val __typename: String,
        val plaqueCorner: CornerSettingsWithHeightFix
    )

    data class RightTopCorner(
        val __typename: String,
        val plaqueCorner: CornerSettingsWithHeightFix
    )

    data class LeftBottomCorner(
        val __typename: String,
        val plaqueCorner: CornerSettingsWithHeightFix
    )

    data class RightBottomCorner(
        val __typename: String,
        val plaqueCorner: CornerSettingsWithHeightFix
    )
}
