/*
 * Keeps a stack of layout templates applied on top of the root camera UI layout. applyTemplate
 * walks a template's parent chain up to a layout already known (root or stacked), inflating each
 * missing template and stashing its views in a new ViewCache. It then pops the stack back to that
 * shared ancestor, detaching the caches above it, pushes the new chain and attaches every node
 * except its head. Finally it flags placeholders for the next onLayout and posts one forced
 * measure and layout. checkMainThread only reports off-main-thread calls and never stops them.
 */
package com.yandex.eye.camera.kit.ui.view.constraint

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.annotation.LayoutRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.q0_2
import androidx.transition.j0_2

import com.yandex.eye.camera.kit.R
import com.yandex.eye.camera.kit.ui.view.ViewCache

import logging.Logger
import reporting.ErrorReporter

import java.util.LinkedList

import kotlin.jvm.JvmOverloads

private const val TAG = "EyeCameraRootConstraintLayout"

internal class EyeCameraRootConstraintLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {
    /**
     * Set while a posted relayout is waiting; further calls in that window post nothing, so the
     * first caller's bounds win.
     */
    private var relayoutPosted = false

    init {
        checkMainThread()

        Logger.log(TAG, "Constructed")
        addOnLayoutChangeListener { _, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom ->
            Logger.log(TAG, "Layout $childCount ${right - left} ${bottom - top}")
        }
    }

    /**
     * Set by applyTemplate and cleared by the next onLayout, so placeholders are applied once per
     * applied template.
     */
    private var pendingApply = false
    private var animatePlaceholders = false

    override fun generateDefaultLayoutParams(): EyeLayoutParams {
        return EyeLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun generateLayoutParams(attrs: AttributeSet?): EyeLayoutParams {
        return EyeLayoutParams(context, attrs)
    }

    override fun generateLayoutParams(layoutParams: ViewGroup.LayoutParams): EyeLayoutParams {
        return EyeLayoutParams(layoutParams)
    }

    /**
     * Returning false for other types makes ViewGroup convert them through
     * generateLayoutParams(LayoutParams) when a child is added.
     */
    override fun checkLayoutParams(layoutParams: ViewGroup.LayoutParams): Boolean {
        return layoutParams is EyeLayoutParams
    }

    /**
     * Equality uses layout id and cache together, and hashCode combines the same two fields to
     * stay consistent with equals.
     */
    private class Node(val layoutId: Int, val viewCache: ViewCache) {
        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other is Node) {
                return layoutId == other.layoutId && viewCache == other.viewCache
            }
            return false
        }

        override fun hashCode(): Int {
            return layoutId.hashCode() * 31 + viewCache.hashCode()
        }

        override fun toString(): String {
            return "Node(layout=$layoutId, viewGroup=$viewCache)"
        }
    }

    private val rootNode = Node(R.layout.eye_camera_ui_root, ViewCache(true))
    /**
     * Stack of applied templates, oldest first; the tail is the most recent one.
     */
    private val hierarchy = LinkedList<Node>()

    /**
     * Pops from the tail, calling detach on each cache, until a node with the first lifted
     * layoutId is found; that node is removed without detach, and applyTemplate pushes it back.
     * With no match the stack ends up empty.
     */
    private fun popHierarchyTo(nodesToLift: List<Node>) {
        val targetNode = nodesToLift.first()
        while (hierarchy.isNotEmpty()) {
            Logger.log(TAG, "Hierarchy is not empty yet ${hierarchy.size}")
            val last = hierarchy.last
            if (last.layoutId == targetNode.layoutId) {
                hierarchy.removeLast()
                break
            }

            last.viewCache.detach(this)
            hierarchy.removeLast()
        }
    }

    companion object {
        /**
         * Shared by every instance as the head cache when the root layout is not yet stacked;
         * heads are never attached.
         */
        private val emptyCache = ViewCache()
    }

    /**
     * Walks parent links from endLayoutId up to the first layout already present (root or
     * hierarchy) and returns the chain ordered from that layout down. The head reuses the stacked
     * node, or emptyCache for the root, and is not attached again.
     */
    private fun buildNodes(endLayoutId: Int): List<Node> {
        val newNodes = LinkedList<Node>()
        var layout = endLayoutId
        // The loop climbs one level per pass through parentLayoutId until findNode knows the id;
        // the root id always matches.
        while (findNode(layout) == null) {
            Logger.log(TAG, "Not in the root yet")
            val viewCache = ViewCache()
            val inflated = inflateTemplate(layout)
            stashChildren(viewCache, inflated)
            // Prepending keeps the list ordered from ancestor down to the requested template.
            newNodes.add(0, Node(layout, viewCache))
            layout = inflated.parentLayoutId
        }
        newNodes.add(0, hierarchy.findLast { it.layoutId == layout } ?: Node(layout, emptyCache))
        return newNodes
    }

    private fun findNode(layoutId: Int): Node? {
        if (layoutId == rootNode.layoutId) {
            return rootNode
        }
        return hierarchy.findLast { it.layoutId == layoutId }
    }

    private fun applyPlaceholders(layout: ViewGroup) {
        checkMainThread()

        // Copies the constraint params of the view carrying placeholderId into the view that names
        // it; with repeated ids the last match wins, and views without a match are skipped.
        q0_2.b(layout).forEach { view ->
            val params = (view.layoutParams as? EyeLayoutParams) ?: return@forEach
            params.placeholderId ?: return@forEach
            val placeholder = q0_2.b(layout).lastOrNull { it.id == params.placeholderId }
            val conParams = (placeholder?.layoutParams as? LayoutParams) ?: return@forEach

            params.applyPlaceholder(conParams)
        }
        Logger.log(TAG, "Applied placeholders")
    }

    /**
     * Inflates layout [layoutId] (if needed) and applies it on top of current layout
     */
    fun applyTemplate(layoutId: Int, ignoreCache: Boolean = false, animatePlaceholders: Boolean = false) {
        Logger.log(TAG, "Applying template $layoutId $childCount $animatePlaceholders")

        checkMainThread()

        // Example: stack [A, B] and template C whose parent is A give nodes [A, C]; B is detached,
        // the stack becomes [A, C], and only C is attached.
        val nodesToLift = buildNodes(layoutId)
        popHierarchyTo(nodesToLift)

        Logger.log(TAG, "Adding $nodesToLift to hierarchy")
        hierarchy.addAll(nodesToLift)
        nodesToLift.drop(1).forEach { node -> node.viewCache.attach(this) }
        pendingApply = true
        this.animatePlaceholders = animatePlaceholders
        Logger.log(TAG, "Applied template $pendingApply $childCount")

        scheduleRelayout(left, top, right, bottom)
    }

    /**
     * Detaches the caches of every node above layoutId and takes that entry off the stack; an
     * unknown id clears the whole stack.
     */
    fun removeTemplate(layoutId: Int) {
        val endNode = Node(layoutId, emptyCache)
        popHierarchyTo(listOf(endNode))
    }

    private fun checkMainThread() {
        // Only reports through ErrorReporter; execution carries on.
        if (!(MainThread.get() == Thread.currentThread())) {
            val reporter = ErrorReporter.get()
            val exception = IllegalStateException("Not on main thread")
            reporter.e("Not on main thread", exception)
        }
    }

    private fun inflateTemplate(@LayoutRes layoutId: Int): EyeTemplatableConstraintLayout {
        val inflater = LayoutInflater.from(context)
        // A template whose root is not EyeTemplatableConstraintLayout fails this cast with
        // ClassCastException.
        return inflater.inflate(layoutId, null, false) as EyeTemplatableConstraintLayout
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        Logger.log(TAG, "Laid out with ${right - left} ${bottom - top}")

        if (pendingApply) {
            pendingApply = false

            // Animated placeholders are applied in a posted pass followed by a new layout request
            if (animatePlaceholders) {
                post {
                    if (!isInEditMode) {
                        j0_2.a(this)
                    }
                    applyPlaceholders(this)
                    // Requests another measure and layout so the changed params are used.
                    requestLayout()
                }
            } else {
                applyPlaceholders(this)
            }
        }

        super.onLayout(changed, left, top, right, bottom)
    }

    override fun requestLayout() {
        checkMainThread()
        super.requestLayout()
    }

    private fun scheduleRelayout(left: Int, top: Int, right: Int, bottom: Int) {
        checkMainThread()

        // Posts a single forced visibility toggle, measure and layout with the given bounds
        if (!relayoutPosted) {
            relayoutPosted = true
            post {
                Logger.log(TAG, "Manual relayout in progress")
                relayoutPosted = false
                // The measure specs below are EXACTLY the captured size, e.g. bounds 0, 0, 1080,
                // 1920 measure 1080 by 1920.
                visibility = View.GONE
                visibility = View.VISIBLE
                measure(
                    MeasureSpec.makeMeasureSpec(right - left, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(bottom - top, MeasureSpec.EXACTLY)
                )
                layout(left, top, right, bottom)
                Logger.log(TAG, "Manual relayout finished")
            }
        }
    }

    private fun stashChildren(viewCache: ViewCache, parent: ViewGroup) {
        q0_2.b(parent).forEach {
            viewCache.stash(it)
        }
        // Clears the children without requesting a layout on the container.
        parent.removeAllViewsInLayout()
    }
}
