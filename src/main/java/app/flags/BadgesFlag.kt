package app.flags

import experiments.ExperimentConfig

/**
 * Whether participants get badges (guest, organization, federation). Written from its caller (ParticipantsUseCase):
 * no experiment flag names badges, so they stay off, as ExperimentFlags does for flags it has no entry for.
 */
fun isBadgesEnabled(config: ExperimentConfig): Boolean = false
