/*
 * Finds the one gap workflow that applies to a user right now. It loads the user's gaps for a key
 * through GetCynoLiaUseCase, then keeps only the gaps that are in effect at the current wall-clock
 * time. It then sorts their workflows and takes the first one. Both process and
 * fetchActiveWorkflow lead into pickActiveWorkflow, which gives null when no gap qualifies.
 */
package app.cynolia

import app.chat.admins.SuspendAction
import app.common.TimeProvider
import com.yandex.messaging.internal.entities.UserGap
import com.yandex.messaging.internal.entities.UserGap.Workflow as UserGapWorkflow
import javax.inject.Inject

class ActiveGapWorkflowResolver @Inject constructor(
    private val getCynoLiaUseCase: GetCynoLiaUseCase,
    private val clock: TimeProvider
) : SuspendAction<String?, UserGapWorkflow?> {
    override suspend fun process(args: String?): UserGapWorkflow? {
        return fetchActiveWorkflow(args)
    }

    suspend fun fetchActiveWorkflow(key: String?): UserGapWorkflow? {
        val gaps = getCynoLiaUseCase.getGaps(key)
        return pickActiveWorkflow(gaps)
    }

    fun pickActiveWorkflow(gaps: List<UserGap>): UserGapWorkflow? {
        if (gaps.isEmpty()) return null

        return gaps.filter { gap ->
            val dateFrom = gap.dateFrom?.let { UserGap.getUserGapDateFormat().parse(it) }
            val dateTo = gap.dateTo?.let { UserGap.getUserGapDateFormat().parse(it) }
            // The clock is read anew for each gap, so each gap is tested against its own instant.
            val currentTime = clock.wallTimeMillis()

            // A missing bound leaves that side open, and both ends are inclusive: from 10:00 to
            // 12:00 with now at 12:00 still counts as active.
            val gapStarted = (dateFrom == null || dateFrom.time <= currentTime)
            val gapNotFinished = (dateTo == null || dateTo.time >= currentTime)
            val isActive = gapStarted && gapNotFinished

            val workflow = UserGapWorkflow.fromId(gap.workflow)
            // A gap marked workInAbsence is dropped unless its workflow is Duty.
            val allowWork = workflow == UserGapWorkflow.Duty || !gap.workInAbsence

            isActive && allowWork
        }.map { UserGapWorkflow.fromId(it.workflow) }.sortedWith { first, second ->
            // Conference and trip workflows are ordered first
            when (first) {
                UserGapWorkflow.Conference,
                UserGapWorkflow.ConferenceTrip,
                UserGapWorkflow.Trip -> -1
                else -> if (first == second) 0 else 1
            }
        }.firstOrNull()
    }
}
