/*
 * Combines several constraint controllers into one tracker and forwards their changes to an
 * optional callback. replaceWorkSpecs gives the watched specs to every controller. The controllers
 * then report through the listener methods, which recheck met specs against all controllers before
 * passing them to the callback. Each public method holds one lock, so these steps never
 * interleave.
 */
package work.constraints

import androidx.work.Logger
import work.constraints.controllers.BatteryChargingController
import work.constraints.controllers.BatteryNotLowController
import work.constraints.controllers.ConstraintController
import work.constraints.controllers.NetworkConnectedController
import work.constraints.controllers.NetworkMeteredController
import work.constraints.controllers.NetworkNotRoamingController
import work.constraints.controllers.NetworkUnmeteredController
import work.constraints.controllers.StorageNotLowController
import work.constraints.trackers.ConstraintTrackers
import work.model.WorkSpec

internal class ConstraintsTracker(private val callback: ConstraintsCallback?,
                                  private val controllers: Array<ConstraintController<*>>)
  : WorkConstraintsTracker, ConstraintController.ConstraintControllerListener {

  private val lock = Any()

  /**
   * Builds seven controllers in this order, and isUnconstrained checks them in the same order.
   */
  constructor(trackers: ConstraintTrackers, callback: ConstraintsCallback?) : this(callback, arrayOf(
    BatteryChargingController(trackers.batteryChargingTracker()),
    BatteryNotLowController(trackers.batteryNotLowTracker()),
    StorageNotLowController(trackers.storageNotLowTracker()),
    NetworkConnectedController(trackers.networkStateTracker()),
    NetworkNotRoamingController(trackers.networkStateTracker()),
    NetworkUnmeteredController(trackers.networkStateTracker()),
    NetworkMeteredController(trackers.networkStateTracker())
  ))

  override fun onConstraintsMet(workSpecs: List<WorkSpec>) {
    synchronized(lock) {
      // One controller's report covers only its own constraint, so a spec is kept only if no
      // controller constrains it. The nested lock in isUnconstrained is reentrant.
      val eligible = workSpecs.filter { isUnconstrained(it.id) }
      eligible.forEach { Logger.get().a(ConstraintsLogTag.getTag(), "Constraints met for $it") }
      callback?.onAllConstraintsMet(eligible)
    }
  }

  override fun onConstraintsUnmet(workSpecs: List<WorkSpec>) {
    synchronized(lock) {
      // Unmet specs need no filtering, since one failing constraint is enough.
      callback?.onAllConstraintsUnmet(workSpecs)
    }
  }

  /**
   * Replaces the current list of WorkSpecs to watch with [workSpecs].
   */
  override fun replaceWorkSpecs(workSpecs: Iterable<WorkSpec>) {
    synchronized(lock) {
      // Listeners are detached during replacement so that no callback fires while some controllers
      // still hold the old specs.
      for (controller in controllers) {
        controller.setListener(null)
      }
      for (controller in controllers) {
        controller.replace(workSpecs)
      }
      for (controller in controllers) {
        controller.setListener(this)
      }
    }
  }

  /**
   * Checks if the given work is unconstrained.
   */
  fun isUnconstrained(workSpecId: String): Boolean {
    synchronized(lock) {
      // find stops at the first constraining controller. For example, if both the charging and
      // storage controllers constrain a spec, the charging one is logged.
      val failingController = controllers.find { it.isWorkSpecConstrained(workSpecId) }

      failingController?.apply {
        Logger.get().a(ConstraintsLogTag.getTag(), "Work $workSpecId constrained by ${this::class.java.simpleName}")
      }

      return failingController == null
    }
  }

  override fun reset() {
    synchronized(lock) {
      for (controller in controllers) {
        controller.reset()
      }
    }
  }
}
