package features

import com.yandex.alicekit.core.experiments.BooleanExperimentFlag
import experiments.ExperimentConfig

/**
 * Whether the timeline shows the spam suggestion banner (SpamSuggestFlowProvider). Written from
 * its caller: the flag is off unless the user's experiments turn it on.
 */
private val SPAM_SUGGEST = BooleanExperimentFlag("spamSuggest", false)

fun ExperimentConfig.isSpamSuggestEnabled(): Boolean = getBooleanValue(SPAM_SUGGEST)
