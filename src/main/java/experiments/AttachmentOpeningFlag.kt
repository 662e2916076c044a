package experiments

import com.yandex.alicekit.core.experiments.BooleanExperimentFlag

/**
 * Whether the timeline may open a message's attachment in place (AttachmentAccessChecker).
 * Written from its caller: the flag is off unless the user's experiments turn it on.
 */
private val ATTACHMENT_OPENING = BooleanExperimentFlag("attachmentOpening", false)

fun isAttachmentOpeningEnabled(config: ExperimentConfig): Boolean =
    config.getBooleanValue(ATTACHMENT_OPENING)
