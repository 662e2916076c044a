package features

import com.yandex.alicekit.core.experiments.BooleanExperimentFlag
import experiments.ExperimentConfig

/**
 * Whether a chat's seen markers are ordered by the owner's seen-marker version first, the marker
 * only breaking ties (SeenMarkerComparator). Written from its caller: the flag is off unless the
 * user's experiments turn it on.
 */
private val OWNER_SEEN_MARKER_VERSION = BooleanExperimentFlag("ownerSeenMarkerVersion", false)

fun isOwnerSeenMarkerVersionEnabled(config: ExperimentConfig): Boolean =
    config.getBooleanValue(OWNER_SEEN_MARKER_VERSION)
