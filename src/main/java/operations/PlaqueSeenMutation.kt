package operations

import app.graphql.input2.TargetingInput
import com.apollographql.apollo3.api.Optional
import com.yandex.plus.core.graphql.type.PLAQUE_SEEN_STATUS

/**
 * Variables and result of the plaque-seen mutation, as PlaqueInputAdapter2 and PlaqueSeenAdapter
 * write and read them.
 */
data class PlaqueSeenMutation(
    val targetingInput: TargetingInput,
    val plaqueId: String,
    val context: Optional<String?> = Optional.Absent,
) {

    data class Data(
        val plaqueSeen: PLAQUE_SEEN_STATUS,
    )
}
