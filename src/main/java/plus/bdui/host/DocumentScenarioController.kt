/*
 * Ties a scenario's document engine to a host view and lifecycle, and saves and reads back the
 * scenario session through a Bundle. bind attaches the engine to the container and release
 * detaches it. restoreState packs the scenario id, query, retry count, benchmark dumps and current
 * sequence into a SessionDump under a key built from the scenario info. The companion's restore
 * reads it back by that same key, so both sides must use keyFor.
 */
package plus.bdui.host

import androidx.core.os.BundleCompat
import android.os.Bundle
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import torvoza.DocumentEngine
import com.yandex.plus.bdui.ScenarioInfo
import com.yandex.plus.bdui.plus.scenario.SessionDump
import com.yandex.plus.core.benchmark.Benchmark
import plus.benchmark.BenchmarkSource

class DocumentScenarioController(
    private val documentEngine: DocumentEngine,
    private val scenarioInfo: ScenarioInfo,
    private val sessionState: ScenarioState,
    private val benchmarksController: BenchmarkSource,
) : ScenarioView {

    override fun bind(container: ViewGroup, viewLifecycleOwner: LifecycleOwner) {
        documentEngine.attach(container, viewLifecycleOwner)
    }

    override fun release() {
        documentEngine.detach()
    }

    // Writes the current session into the bundle so it can be restored later.
    override fun restoreState(state: Bundle) {
        val sessionDump = SessionDump(
            sessionState.getScenarioId(),
            sessionState.getQuery(),
            sessionState.getRetryCount(),
            benchmarksController.getBenchmarks().map(Benchmark::getDump),
            benchmarksController.getSequenceSource().getSequence()
        )

        // The key embeds the string form of scenarioInfo, so controllers for different scenarios
        // that share one bundle do not overwrite each other.
        state.putParcelable(SessionStateStore.keyFor(scenarioInfo), sessionDump)
    }

    fun refresh() {
        documentEngine.release()
    }

    companion object SessionStateStore {
        private fun keyFor(scenarioInfo: ScenarioInfo): String {
            return "PlusDocumentScenario.LastSessionState[$scenarioInfo]"
        }

        fun restore(
            scenarioInfo: ScenarioInfo,
            savedInstanceState: Bundle?
        ): SessionDump? {
            // Returns null both when there is no saved bundle and when the bundle holds nothing
            // under this scenario's key.
            return savedInstanceState?.let {
                BundleCompat.getParcelable(it, keyFor(scenarioInfo), SessionDump::class.java)
            }
        }
    }
}
