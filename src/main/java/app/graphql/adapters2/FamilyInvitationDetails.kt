package app.graphql.adapters2

/**
 * The offer plan fragment: one of the intro, intro-until, trial and trial-until plans, chosen by
 * __typename. TextDecorationFragmentAdapter reads and writes it.
 */
data class FamilyInvitationDetails(
    val __typename: String,
    val onIntroPlan: OnIntroPlan?,
    val onIntroUntilPlan: OnIntroUntilPlan?,
    val onTrialPlan: OnTrialPlan?,
    val onTrialUntilPlan: OnTrialUntilPlan?,
) {
    data class OnIntroPlan(
        val introPlan: RecurringPrice,
    )

    data class OnIntroUntilPlan(
        val introUntilPlan: OfferIntroUntilPlan,
    )

    data class OnTrialPlan(
        val trialPlan: PeriodData,
    )

    data class OnTrialUntilPlan(
        val trialUntilPlan: TimelineCallbacks,
    )
}
