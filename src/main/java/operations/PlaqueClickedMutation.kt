package operations

import app.graphql.input2.TargetingInput
import com.yandex.plus.core.graphql.type.PLAQUE_CLICKED_STATUS

/**
 * Variables and result of the plaque-clicked mutation, as PlaqueTargetingInputAdapter and
 * PlaqueClickedAdapter write and read them.
 */
data class PlaqueClickedMutation(
    val targetingInput: TargetingInput,
    val plaqueId: String,
) {

    data class Data(
        val plaqueClicked: PLAQUE_CLICKED_STATUS?,
    )
}
