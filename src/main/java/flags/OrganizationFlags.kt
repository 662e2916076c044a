package flags

import com.yandex.messaging.MessagingFlags
import experiments.ExperimentConfig

/** Whether a user starts in the first organization open to them rather than the default one. */
fun ExperimentConfig.isFirstAvailableOrganizationEnabled() =
    getBooleanValue(MessagingFlags.FIRST_AVAILABLE_ORGANIZATION)
