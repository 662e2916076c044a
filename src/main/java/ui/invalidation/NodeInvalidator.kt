package ui.invalidation

import androidx.compose.ui.Modifier
import androidx.compose.ui.node.LayoutNode
import androidx.compose.ui.node.c_2
import androidx.compose.ui.node.f0_2
import androidx.compose.ui.node.k_2
import androidx.compose.ui.node.m
import androidx.compose.ui.node.m0_2
import checks.StateChecks
import collection.ObjectVector

/**
 * Collects nodes that were attached, changed or detached together with the [Producer] concerned,
 * and in a pass scheduled through the owner notifies the affected nodes of their subtrees.
 *
 * Only [c_2] nodes whose element is an [AgeRestrictionFragment] and whose `C2()` contains the
 * [Producer] are notified.
 */
class NodeInvalidator(private val owner: m0_2) {
    /**
     * Each attaching node pairs with the producer at the same index in attachChanges. Both vectors
     * are appended and cleared together.
     */
    private val attachingNodes = ObjectVector<c_2>(arrayOfNulls(16), 0)
    private val attachChanges = ObjectVector<Producer>(arrayOfNulls(16), 0)

    /**
     * The same pairing applies here: detachingNodes[i] goes with detachChanges[i].
     */
    private val detachingNodes = ObjectVector<LayoutNode>(arrayOfNulls(16), 0)
    private val detachChanges = ObjectVector<Producer>(arrayOfNulls(16), 0)

    /**
     * True while a pass is queued, so repeated reports before it runs give one pass.
     */
    private var scheduled = false

    /**
     * Walks the subtree below [this] node, which must be attached, and adds to [output] every
     * [c_2] whose element is an [AgeRestrictionFragment] and whose `C2()` contains [producer].
     * The walk does not descend below an [AudioBookDataAdapter] for which `a0().a(producer)` is true.
     */
    private fun Modifier.c_2.collectInvalidatedNodes(producer: Producer, output: MutableSet<c_2>) {
        val mask = f0_2.a(32)
        if (!E().h2()) {
            StateChecks.illegalState("visitSubtreeIf called on an unattached node")
        }
        // Branches of the subtree still to be visited, taken depth first.
        val branches = ObjectVector<Modifier.c_2>(arrayOfNulls(16), 0)
        val firstChild = E().Y1()
        if (firstChild == null) {
            k_2.a(branches, E(), false)
        } else {
            branches.add(firstChild)
        }
        branchLoop@ while (branches.size != 0) {
            val branch = branches.removeAt(branches.size - 1)
            // A branch whose X1() has none of the mask bits is skipped, but its children are still
            // queued at the end.
            if ((branch.X1() and mask) != 0) {
                var node: Modifier.c_2? = branch
                while (node != null) {
                    if ((node.c2() and mask) != 0) {
                        var candidate: Modifier.c_2? = node
                        var pending: ObjectVector<Modifier.c_2>? = null
                        while (candidate != null) {
                            if (candidate is AudioBookDataAdapter) {
                                if (candidate is c_2) {
                                    if (candidate.B2() is AgeRestrictionFragment && candidate.C2().contains(producer)) {
                                        output.add(candidate)
                                    }
                                }
                                // Leaves this branch. The jump also skips queuing its children and
                                // drops any pending candidates.
                                if (candidate.a0().a(producer)) {
                                    continue@branchLoop
                                }
                            } else if ((candidate.c2() and mask) != 0 && candidate is m) {
                                // Follow the delegates carrying the mask; a single one is visited directly,
                                // several are queued.
                                var delegate = candidate.C2()
                                var count = 0
                                while (delegate != null) {
                                    if ((delegate.c2() and mask) != 0) {
                                        count++
                                        if (count == 1) {
                                            candidate = delegate
                                        } else {
                                            if (pending == null) {
                                                pending = ObjectVector(arrayOfNulls(16), 0)
                                            }
                                            // On the second match, the first one, held in
                                            // candidate, moves to pending so both are visited
                                            // later.
                                            if (candidate != null) {
                                                pending.add(candidate)
                                                candidate = null
                                            }
                                            pending.add(delegate)
                                        }
                                    }
                                    delegate = delegate.Y1()
                                }
                                // A lone matching delegate becomes the next candidate without
                                // touching pending.
                                if (count == 1) {
                                    continue
                                }
                            }
                            // The next candidate comes from pending; the loop ends when k_2.b
                            // returns null.
                            candidate = k_2.b(pending)
                        }
                    }
                    node = node.Y1()
                }
            }
            k_2.a(branches, branch, false)
        }
    }

    fun dispatchChanges() {
        // Cleared first, so changes reported during this pass schedule another one.
        scheduled = false

        // A set, so a node reached from several changes gets H2() once.
        val invalidatedSet = HashSet<c_2>()

        // Collect any nodes that should be invalidated based on changes from detached nodes.
        val detached = detachingNodes.content
        val detachedCount = detachingNodes.size
        for (index in 0 until detachedCount) {
            val node = detached[index] as LayoutNode
            val producer = detachChanges.content[index] as Producer
            // Only nodes passing this h2() check are walked; the rest are dropped along with their
            // producer.
            if (node.u0().k().h2()) {
                node.u0().k().collectInvalidatedNodes(producer, invalidatedSet)
            }
        }
        detachingNodes.clear()
        detachChanges.clear()

        // Collect any nodes that should be invalidated based on changes from attaching nodes.
        val attached = attachingNodes.content
        val attachedCount = attachingNodes.size
        for (index in 0 until attachedCount) {
            val node = attached[index] as c_2
            val producer = attachChanges.content[index] as Producer
            if (node.h2()) {
                node.collectInvalidatedNodes(producer, invalidatedSet)
            }
        }
        // Cleared before H2() runs below, so reports made from H2() queue for the next pass and
        // are not lost.
        attachingNodes.clear()
        attachChanges.clear()

        invalidatedSet.forEach { node ->
            node.H2()
        }
    }

    /**
     * Changes share the attach queues, so they are handled exactly like attaches.
     */
    fun onNodeChanged(node: androidx.compose.ui.node.c_2, producer: Producer) {
        attachingNodes.add(node)
        attachChanges.add(producer)
        scheduleInvalidation()
    }

    fun onNodeAttached(node: androidx.compose.ui.node.c_2, producer: Producer) {
        attachingNodes.add(node)
        attachChanges.add(producer)
        scheduleInvalidation()
    }

    fun onNodeDetached(node: androidx.compose.ui.node.c_2, producer: Producer) {
        // The LayoutNode is taken now, when the detach is reported, and kept for the later pass.
        detachingNodes.add(k_2.o(node))
        detachChanges.add(producer)
        scheduleInvalidation()
    }

    fun scheduleInvalidation() {
        if (!scheduled) {
            scheduled = true
            owner.E {
                dispatchChanges()
            }
        }
    }
}
