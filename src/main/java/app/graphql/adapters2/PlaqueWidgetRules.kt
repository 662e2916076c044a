/*
 * Holds a plaque widget's layout values. Only displayRules and widthType are required; opacity,
 * both rule enums and the fixed width may be null.
 */
package app.graphql.adapters2

import com.yandex.plus.core.graphql.type.HORIZONTAL_RULE
import com.yandex.plus.core.graphql.type.VERTICAL_RULE
import com.yandex.plus.core.graphql.type.WIDTH_TYPE

data class PlaqueWidgetRules(
    val displayRules: DisplayRules,
    val opacity: Int?,
    val horizontalRule: HORIZONTAL_RULE?,
    val verticalRule: VERTICAL_RULE?,
    val widthFix: Int?,
    val widthType: WIDTH_TYPE
) {
    /**
     * Pairs the __typename with its PlaqueDisplayRules fragment.
     */
    data class DisplayRules(
        val __typename: String,
        val plaqueDisplayRules: PlaqueDisplayRules,
    )
}
