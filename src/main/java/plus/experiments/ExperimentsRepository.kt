package plus.experiments

/** The experiments the user is in, or the failure of fetching them. */
interface ExperimentsRepository {
    fun experimentsResult(): Result<PlusExperiments>
}
