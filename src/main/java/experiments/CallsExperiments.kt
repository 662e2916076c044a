package experiments

/**
 * The two experiments CallFeatureChecker asks before it offers calls through the calls plugin. No flag of
 * MessagingFlags names them, so they stay off (the calls plugin is not part of this app either).
 */
fun isCallsExperimentEnabled(config: ExperimentConfig): Boolean = false

fun isCallsPluginExperimentEnabled(config: ExperimentConfig): Boolean = false
