package coroutines

import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.SupervisorJob

/**
 * The jobs of long-lived scopes: a failing child does not cancel the scope or its other children.
 */
object JobFactory {

    @JvmStatic
    fun default(): CompletableJob = SupervisorJob()

    @JvmStatic
    fun newJob(): CompletableJob = SupervisorJob()

    @JvmStatic
    fun createJob(): CompletableJob = SupervisorJob()
}
