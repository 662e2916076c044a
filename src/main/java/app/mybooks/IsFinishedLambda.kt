/*
 * Predicate that treats a null work state as not finished.
 */
package app.mybooks

import androidx.work.WorkInfo

private class IsFinishedLambda : (WorkInfo.State?) -> Boolean {
    override operator fun invoke(workState: WorkInfo.State?): Boolean {
        return workState != null && workState.isFinished
    }
}
