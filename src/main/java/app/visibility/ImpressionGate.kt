package app.visibility

import geometry.Bounds
import javax.inject.Inject

/**
 * Tracks which impression ids have already fired per position name, so callbacks run once per id
 * and position until the sets are reset. Not synchronized; callers must use it from one thread.
 */
class ImpressionGate @Inject constructor() {

    private val shownPositions = mutableMapOf<String, MutableSet<Int>>()
    private var bounds: Bounds = Bounds.Zero
    private var hasStates: Boolean = false

    /**
     * The flag is inverted: enable clears hasStates, and every tracking method returns early while
     * it is true.
     */
    fun enable() {
        hasStates = false
    }

    fun disable() {
        hasStates = true
    }

    fun visiblePercent(bounds: Bounds): Int {
        return bounds.calculateVisiblePercent(this.bounds)
    }

    /**
     * Drops every position, so all ids can fire again; resetPositions only empties the named
     * positions and keeps their entries.
     */
    fun resetShownPositions() {
        shownPositions.clear()
    }

    fun resetPositions(vararg name: String) {
        name.forEach { position -> shownPositions[position]?.clear() }
    }

    /**
     * Every visibility check measures against these bounds, so they must be set before tracking or
     * the result is computed against Bounds.zero().
     */
    fun setBounds(bounds: Bounds) {
        this.bounds = bounds
    }

    /**
     * Actions are executed once only for the given id and position
     *
     * @param impressionId unique id associated with this impression
     * @param positionName position associated with this impression
     * @param action to execute
     */
    fun runOnce(impressionId: Int, positionName: String, action: () -> Unit) {
        // Nothing is recorded while disabled, so the action can still run once after enable.
        if (hasStates) return
        val positions = shownPositions.getOrPut(positionName) { mutableSetOf() }
        if (!positions.contains(impressionId)) {
            action()
            // The id is added only after action returns; if action throws, the id stays unrecorded
            // and the action can run again.
            shownPositions[positionName]?.add(impressionId)
        }
    }

    /**
     * Actions are executed once only for the given id and position. If only partial intersection
     * is detected, the visible percent is returned within the lambda
     * callback to be processed accordingly. If a full intersection is detected, the ID
     * is stored under the given position to avoid once to show this again
     *
     * @param bounds of this impression
     * @param impressionId unique id associated with this impression
     * @param positionName position associated with this impression
     * @param action to execute once
     */
    fun trackImpression(
        bounds: Bounds,
        impressionId: Int,
        positionName: String,
        action: (visiblePercent: Int) -> Unit,
    ) {
        val visiblePercent = bounds.calculateVisiblePercent(this.bounds)
        when {
            // Zero or negative visibility neither calls the action nor creates the position entry.
            hasStates || visiblePercent <= 0 -> return
            else -> {
                val shownIds = shownPositions.getOrPut(positionName) { mutableSetOf() }
                if (!shownIds.contains(impressionId)) {
                    action(visiblePercent)
                    // Only full visibility marks the id as shown, so partial views keep calling
                    // the action; e.g. 40 then 70 then 100 calls it three times, and later calls
                    // stop.
                    if (visiblePercent == 100) {
                        shownPositions[positionName]?.add(impressionId)
                    }
                }
            }
        }
    }

    fun trackImpressionAction(
        bounds: Bounds,
        impressionId: Int,
        positionName: String,
        action: () -> Unit
    ) {
        val visiblePercent = bounds.calculateVisiblePercent(this.bounds)

        // Unlike trackImpression, any positive visibility marks the id, so the action runs on the
        // first partial view and never again.
        if (!hasStates && visiblePercent > 0) {
            val shownIds = shownPositions.getOrPut(positionName) { mutableSetOf() }

            if (!shownIds.contains(impressionId)) {
                action.invoke()
                shownPositions[positionName]?.add(impressionId)
            }
        }
    }

    /**
     * Actions are executed once only for the given id and position. If the visible percent
     * reaches [threshold], it is returned within the lambda
     * callback to be processed accordingly. If a full intersection is detected, the ID
     * is stored under the given position to avoid once to show this again
     *
     * @param bounds of this impression
     * @param impressionId unique id associated with this impression
     * @param positionName position associated with this impression
     * @param threshold visible ratio to trigger the action
     * @param action to execute once
     */
    fun trackWithThreshold(
        bounds: Bounds,
        impressionId: Int,
        positionName: String,
        threshold: Int = 80,
        action: (visiblePercent: Int) -> Unit
    ) {
        val visiblePercent = bounds.calculateVisiblePercent(this.bounds)
        // A threshold of 80 with 79 percent visible returns without calling action.
        if (hasStates || visiblePercent < threshold) return

        val shownIds = shownPositions.getOrPut(positionName) { mutableSetOf() }
        if (!shownIds.contains(impressionId)) {
            action(visiblePercent)
            // Between the threshold and 100 the action repeats on each call; only a full view
            // records the id.
            if (visiblePercent == MAX_VISIBLE_PERCENT) {
                shownPositions[positionName]?.add(impressionId)
            }
        }
    }

    private companion object {
        const val MAX_VISIBLE_PERCENT = 100
    }
}
