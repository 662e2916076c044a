/*
 * Lays out a vertical list in which adapter position 0 sits lowest on screen and higher positions
 * stack upward. onLayoutChildren picks one anchor view and an offset, taken from the pending
 * position or else from the current children and the last scroll direction. It places that view,
 * grows the list with fillTop (lower positions, downward) and fillBottom (higher positions,
 * upward), and shifts it to close gaps at the content ends. scrollVerticallyBy fills ahead of the
 * scroll, clamps it at the content ends, and recycles views beyond the edge plus a fraction-based
 * margin. Spacing comes from an optional OffsetCalculator, and sticky stops from an adapter
 * implementing PinnedHeaderAdapter. Each layout or scroll reports the visible range to the
 * TimelineChangeTracker and newly visible children to PinnedViewListeners.
 */
package com.yandex.messaging.support.view.timeline;

import android.graphics.PointF;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;

import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Iterator;
import java.util.Objects;

import listeners.ListenerSet;
import assertions.Assertions;

public class TimelineLayoutManager extends RecyclerView.LayoutManager implements RecyclerView.SmoothScroller.ScrollVectorProvider {
    /**
     * Set by fillBottom: true when it stopped with the highest child's top still below the
     * requested edge, because items ran out or a sticky stop was hit. updateChangeTracker then
     * widens the reported range up to bottomAnchorPosition.
     */
    private boolean bottomUnfilled;
    private TimelineChangeTracker changeTracker;
    private boolean clearOnDetach;
    private PinnedHeaderAdapter pinnedAdapter;
    /**
     * Requested position consumed by layout; onLayoutChildren and resolveTargetPosition test its
     * target, anchor, position and lastPosition in that order, and onRestoreInstanceState replaces
     * the whole object.
     */
    private PendingPosition pendingPosition = new PendingPosition();
    private boolean stickyEnabled;
    private float topOffsetFraction = 0.0f;
    /**
     * Counterpart of bottomUnfilled, set by fillTop when the lowest child's end falls short of its
     * edge.
     */
    private boolean topUnfilled;
    /**
     * Scratch result reused by every spacing lookup, so each getSpacing value must be read before
     * the next call overwrites it.
     */
    private final OffsetResult offsets = new OffsetResult();
    private SkipPositionProvider skipProvider;
    private Runnable layoutCompletedCallback;
    private OffsetCalculator offsetCalculator;
    /**
     * Last positions that fillBottom and fillTop stepped to, which may be skipped positions, or -1
     * after a reset; recycling moves them inward as edge views are dropped.
     */
    private int bottomAnchorPosition = -1;
    private int topAnchorPosition = -1;
    /**
     * dy of the latest scrollVerticallyBy; explicit jumps set it to 0. When nothing is pending,
     * its sign decides which edge onLayoutChildren and resolveTargetPosition anchor to.
     */
    private int lastScrollDelta;
    private final ListenerSet listeners = new ListenerSet();
    /**
     * Vertical helper (1 is OrientationHelper.VERTICAL), so start and end are y values in pixels.
     */
    private final OrientationHelper orientationHelper = OrientationHelper.createOrientationHelper(this, 1);
    /**
     * Latest RecyclerView scroll state; 0 is SCROLL_STATE_IDLE, which onLayoutChildren treats
     * differently from dragging or settling.
     */
    private int scrollState;

    /**
     * Receives each child overlapping the padded area after a full layout, and each child that a
     * scroll has just brought into it.
     */
    public interface PinnedViewListener {
        void onViewPinned(View view);
    }

    /**
     * Position handed to the change tracker: the first valid pending field wins. Otherwise, with
     * no children it returns -1; with children it returns the lowest child when lastScrollDelta is
     * zero or positive, and the highest child when it is negative.
     */
    private int resolveTargetPosition(RecyclerView.State state) {
        if (this.pendingPosition.isTargetValid(state)) {
            return this.pendingPosition.target;
        }
        if (this.pendingPosition.isAnchorValid(state)) {
            return this.pendingPosition.anchor;
        }
        if (this.pendingPosition.isPositionValid(state)) {
            return this.pendingPosition.position;
        }
        if (this.pendingPosition.isLastPositionValid(state)) {
            return this.pendingPosition.lastPosition;
        }
        if (getChildCount() == 0) {
            return -1;
        }
        return getPosition(this.lastScrollDelta >= 0 ? getFirstChild() : getLastChild());
    }

    /**
     * Extra distance beyond the visible area that fills and recycling keep, as a fraction of the
     * helper's total space; e.g. 1000 px and fraction 0.5 gives 500.
     */
    private int computeTopOffset() {
        return (int) (((float) this.orientationHelper.getTotalSpace()) * this.topOffsetFraction);
    }

    /**
     * True unless sticky mode is on, a pinned adapter is set and it marks position sticky-above.
     * fillTop asks this for its current position before stepping to position - 1, so a sticky item
     * is the last one it adds.
     */
    private boolean canFillAbove(int position) {
        PinnedHeaderAdapter pinnedHeaderAdapter;
        if (!this.stickyEnabled || (pinnedHeaderAdapter = this.pinnedAdapter) == null || !pinnedHeaderAdapter.isStickyAbove(position)) {
            return true;
        }
        return false;
    }

    /**
     * Same test with isStickyBelow; fillBottom passes its current highest position, so nothing
     * above a sticky-below item is added.
     */
    private boolean canFillBelow(int position) {
        PinnedHeaderAdapter pinnedHeaderAdapter;
        if (!this.stickyEnabled || (pinnedHeaderAdapter = this.pinnedAdapter) == null || !pinnedHeaderAdapter.isStickyBelow(position)) {
            return true;
        }
        return false;
    }

    /**
     * Adds lower positions under the lowest child until its decorated end reaches topEdge,
     * position 0 is placed, or a sticky stop is hit. Example: lowest child 5 ending at y=900 and
     * topEdge 1000; item 4, 60 px tall with 10 px spacing, spans 910 to 970; item 3 then ends past
     * 1000 and the loop stops.
     */
    private void fillTop(RecyclerView.Recycler recycler, int topEdge) {
        View firstChild = getFirstChild();
        int top = this.orientationHelper.getDecoratedEnd(firstChild);
        int position = getPosition(firstChild);
        while (top < topEdge && position > 0 && canFillAbove(position)) {
            int position2 = position - 1;
            SkipPositionProvider skipPositionProvider = this.skipProvider;
            // Skipped positions get no view and move neither top nor firstChild, so the next real
            // view is spaced against the last one placed.
            if (skipPositionProvider == null || !skipPositionProvider.isSkipped(position2)) {
                addViewAbove(recycler, position2, top, firstChild);
                firstChild = getFirstChild();
                top = this.orientationHelper.getDecoratedEnd(firstChild);
            }
            position = position2;
        }
        // topAnchorPosition is the last position the loop stepped to, which can be a skipped one.
        this.topUnfilled = top < topEdge;
        this.topAnchorPosition = position;
    }

    /**
     * Mirror of fillTop: adds higher positions above the highest child until that child's
     * decorated start is at or above bottomEdge, the adapter runs out, or canFillBelow stops it.
     */
    private void fillBottom(RecyclerView.Recycler recycler, RecyclerView.State state, int bottomEdge) {
        View lastChild = getLastChild();
        int bottom = this.orientationHelper.getDecoratedStart(lastChild);
        int position = getPosition(lastChild);
        while (true) {
            // position is advanced before the checks, so position - 1 is always the current
            // highest position, and that is what bottomAnchorPosition receives.
            position++;
            if (bottom <= bottomEdge || position >= state.getItemCount() || !canFillBelow(position - 1)) {
                break;
            }
            SkipPositionProvider skipPositionProvider = this.skipProvider;
            if (skipPositionProvider == null || !skipPositionProvider.isSkipped(position)) {
                addViewBelow(recycler, position, bottom, lastChild);
                lastChild = getLastChild();
                bottom = this.orientationHelper.getDecoratedStart(lastChild);
            }
        }
        this.bottomUnfilled = bottom > bottomEdge;
        this.bottomAnchorPosition = position - 1;
    }

    /**
     * Scans upward from index 0, the lowest child on screen, and returns the first whose decorated
     * start is at or above the y value top (a child ending above top also starts above it); null
     * if none.
     */
    private View findTopAnchorView(int top) {
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            if (this.orientationHelper.getDecoratedEnd(child) < top || this.orientationHelper.getDecoratedStart(child) <= top) {
                return child;
            }
        }
        return null;
    }

    /**
     * Scans down from the highest child and returns the first whose decorated end is at or below
     * bottom (a child starting below bottom also ends below it); null if none.
     */
    private View findBottomAnchorView(int bottom) {
        for (int index = getChildCount() - 1; index >= 0; index--) {
            View child = getChildAt(index);
            if (this.orientationHelper.getDecoratedStart(child) > bottom || this.orientationHelper.getDecoratedEnd(child) >= bottom) {
                return child;
            }
        }
        return null;
    }

    /**
     * The three getSpacing methods differ only in the field of the shared result they return:
     * itemOffset here, totalOffset in getSpacingAfter, and headerOffset in getSpacingBetween.
     */
    private int getSpacingBefore(View view, View child) {
        calculateOffsets(view, child, this.offsets);
        return this.offsets.itemOffset;
    }

    private int getSpacingAfter(View view, View child) {
        calculateOffsets(view, child, this.offsets);
        return this.offsets.totalOffset;
    }

    /**
     * Zeroes the result first, so with no calculator every spacing is 0. prev must hold the lower
     * adapter position. A lone prev goes to calculateForLast, a lone next goes to
     * calculateForFirst, and two views go to calculateBetween.
     */
    private void calculateOffsets(View prev, View next, OffsetResult result) {
        result.itemOffset = 0;
        result.totalOffset = 0;
        result.headerOffset = 0;
        if (this.offsetCalculator != null) {
            if (prev == null || next == null) {
                if (prev != null) {
                    this.offsetCalculator.calculateForLast(result, prev);
                } else if (next != null) {
                    this.offsetCalculator.calculateForFirst(result, next);
                } else {
                    // Two null views have no spacing to ask for.
                    throw new IllegalArgumentException();
                }
            } else {
                // The order check costs two getPosition calls, so it runs only while assertions
                // are enabled.
                if (!Assertions.isDisabled()) {
                    boolean inOrder = true;
                    if (getPosition(prev) >= getPosition(next)) {
                        inOrder = false;
                    }
                    Assertions.assertTrue(inOrder);
                }
                this.offsetCalculator.calculateBetween(result, prev, next);
            }
        }
    }

    private int getSpacingBetween(View top, View bottom) {
        calculateOffsets(top, bottom, this.offsets);
        return this.offsets.headerOffset;
    }

    /**
     * True when the view's top, less the trailing spacing from calculateForLast, lies above the
     * padded start. Called with the highest child, it tells whether content still extends past the
     * top edge.
     */
    private boolean isViewAboveBottomEdge(View view) {
        return view.getTop() - getSpacingAfter(view, null) < this.orientationHelper.getStartAfterPadding();
    }

    /**
     * Lays out position just below the y value bottomEdge. Its top is bottomEdge plus the spacing
     * between it and prevView, and it goes in at child index 0, so children stay ordered by
     * ascending position. Its width is its own decorated width measured from the left padding.
     */
    private void addViewAbove(RecyclerView.Recycler recycler, int position, int bottomEdge, View prevView) {
        View child = recycler.getViewForPosition(position);
        int spacing = 0;
        if (prevView != null) {
            spacing = getSpacingAfter(child, prevView);
        }
        int top = bottomEdge + spacing;
        addView(child, 0);
        measureChildWithMargins(child, 0, 0);
        int height = this.orientationHelper.getDecoratedMeasurement(child);
        int paddingLeft = getPaddingLeft();
        layoutDecoratedWithMargins(child, paddingLeft, top, paddingLeft + this.orientationHelper.getDecoratedMeasurementInOther(child), top + height);
    }

    /**
     * Lays out position just above topEdge, with its bottom at topEdge minus the spacing to
     * prevView, and appends it as the highest child. With a null prevView the edge is used as is;
     * onLayoutChildren relies on this for its first view.
     */
    private void addViewBelow(RecyclerView.Recycler recycler, int position, int topEdge, View prevView) {
        View child = recycler.getViewForPosition(position);
        int spacing = 0;
        if (prevView != null) {
            spacing = getSpacingAfter(prevView, child);
        }
        int bottom = topEdge - spacing;
        addView(child);
        measureChildWithMargins(child, 0, 0);
        int height = this.orientationHelper.getDecoratedMeasurement(child);
        int paddingLeft = getPaddingLeft();
        layoutDecoratedWithMargins(child, paddingLeft, bottom - height, paddingLeft + this.orientationHelper.getDecoratedMeasurementInOther(child), bottom);
    }

    /**
     * Removes first children whose bottom half has moved past the end plus the extra offset,
     * keeping at least one child; getChildAt(1) is null once a single child remains.
     */
    private void recycleTopOverflow(RecyclerView.Recycler recycler) {
        View secondChild = getChildAt(1);
        int end = this.orientationHelper.getEnd();
        int extraOffset = computeTopOffset();
        while (secondChild != null && this.orientationHelper.getDecoratedEnd(secondChild) > end + extraOffset) {
            int position = getPosition(getFirstChild());
            int anchor = this.topAnchorPosition;
            // An anchor at or below the dropped position moves to the position above it, except
            // when the dropped view is the last item.
            if (anchor != -1 && position < getItemCount() - 1 && anchor <= position) {
                this.topAnchorPosition = position + 1;
            }
            removeAndRecycleView(getFirstChild(), recycler);
            secondChild = getChildAt(1);
        }
    }

    /**
     * Drops the highest child while the child under it already starts above -extraOffset, and
     * stops once fewer than two children remain. Example: extraOffset 500 and second-highest child
     * starting at y=-620: the highest child is removed.
     */
    private void recycleBottomOverflow(RecyclerView.Recycler recycler) {
        View secondLastChild = getChildAt(getChildCount() - 2);
        int extraOffset = computeTopOffset();
        while (secondLastChild != null && this.orientationHelper.getDecoratedStart(secondLastChild) < (-extraOffset)) {
            int position = getPosition(getLastChild());
            int anchor = this.bottomAnchorPosition;
            // A bottomAnchorPosition at or above the dropped position moves down to position - 1,
            // unless position is 0.
            if (!(anchor == -1 || position <= 0 || anchor < position)) {
                this.bottomAnchorPosition = position - 1;
            }
            removeAndRecycleView(getLastChild(), recycler);
            secondLastChild = getChildAt(getChildCount() - 2);
        }
    }

    /**
     * Reports every child straddling the whole visible range from the start after padding to the end after padding.
     */
    private void notifyPinnedViews() {
        if (!this.listeners.isEmpty()) {
            int start = this.orientationHelper.getStartAfterPadding();
            int end = this.orientationHelper.getEndAfterPadding();
            for (int index = 0; index < getChildCount(); index++) {
                View child = getChildAt(index);
                if (child != null) {
                    int top = child.getTop();
                    int bottom = child.getBottom();
                    if (top < end && bottom > start) {
                        Iterator it = this.listeners.iterator();
                        while (it.hasNext()) {
                            ((PinnedViewListener) it.next()).onViewPinned(child);
                        }
                    }
                }
            }
        }
    }

    /**
     * Reports only children that a scroll of delta has just brought into view. It scans from the
     * edge they entered by and stops at the first child that was already inside. delta < 0 moves
     * content down, so the scan starts at the highest child, and a bottom more than -delta below
     * start was visible before. Example: start 0, delta -100: a bottom at 60 is reported, and a
     * bottom at 150 ends the scan.
     */
    private void notifyPinnedViewsOnScroll(int delta) {
        if (!this.listeners.isEmpty()) {
            int start = this.orientationHelper.getStartAfterPadding();
            int end = this.orientationHelper.getEndAfterPadding();
            if (delta < 0) {
                for (int index = getChildCount() - 1; index >= 0; index--) {
                    View child = getChildAt(index);
                    if (child != null) {
                        int bottom = child.getBottom();
                        if (bottom > start - delta) {
                            return;
                        }
                        if (bottom > start && bottom < end) {
                            Iterator it = this.listeners.iterator();
                            while (it.hasNext()) {
                                ((PinnedViewListener) it.next()).onViewPinned(child);
                            }
                        }
                    }
                }
                return;
            }
            // delta >= 0 moves content up, so the scan starts at the lowest child and stops at a
            // top already above end - delta; with delta 0 no child can qualify.
            for (int index = 0; index < getChildCount(); index++) {
                View child = getChildAt(index);
                if (child != null) {
                    int top = child.getTop();
                    if (top < end - delta) {
                        return;
                    }
                    if (top > start && top < end) {
                        Iterator it2 = this.listeners.iterator();
                        while (it2.hasNext()) {
                            ((PinnedViewListener) it2.next()).onViewPinned(child);
                        }
                    }
                }
            }
        }
    }

    /**
     * Throws if there are no children; callers check getChildCount() first.
     */
    private View getFirstChild() {
        View child = getChildAt(0);
        Objects.requireNonNull(child);
        return child;
    }

    private View getLastChild() {
        View child = getChildAt(getChildCount() - 1);
        Objects.requireNonNull(child);
        return child;
    }

    /**
     * Reports the visible positions between beginUpdate and endUpdate. The range starts one below
     * the lowest child, or at topAnchorPosition (0 if unset) when fillTop fell short. It ends at
     * the highest child, or at bottomAnchorPosition (the last item if unset) when fillBottom fell
     * short. Example: children 10..14, with fillBottom short and bottomAnchorPosition 20, gives
     * markVisible for 9..20.
     */
    private void updateChangeTracker(RecyclerView.State state) {
        TimelineChangeTracker timelineChangeTracker = this.changeTracker;
        if (timelineChangeTracker != null) {
            timelineChangeTracker.beginUpdate();
            // With no children the range is sent only when both ends are unfilled, which
            // onLayoutChildren sets when every position is skipped; otherwise the update is empty.
            if (getChildCount() != 0 || (this.bottomUnfilled && this.topUnfilled)) {
                int last = this.bottomAnchorPosition;
                if (last == -1) {
                    last = getItemCount() - 1;
                }
                int first = this.topAnchorPosition;
                if (first == -1) {
                    first = 0;
                }
                if (!this.topUnfilled) {
                    first = Math.max(0, getPosition(getFirstChild()) - 1);
                }
                if (!this.bottomUnfilled) {
                    last = getPosition(getLastChild());
                }
                int targetPosition = resolveTargetPosition(state);
                // In sticky mode an unfilled low end reaches one more position down.
                if (this.stickyEnabled && this.topUnfilled && first > 0) {
                    first--;
                }
                while (first <= last) {
                    this.changeTracker.markVisible(first, targetPosition);
                    first++;
                }
                this.changeTracker.endUpdate();
                return;
            }
            this.changeTracker.endUpdate();
        }
    }

    /**
     * With clearOnDetach, every view is recycled and the recycler's scrap and cache are cleared.
     * The tracker then gets an empty update, as when nothing is visible.
     */
    @Override
    public void onDetachedFromWindow(RecyclerView recyclerView, RecyclerView.Recycler recycler) {
        super.onDetachedFromWindow(recyclerView, recycler);
        if (this.clearOnDetach) {
            removeAndRecycleAllViews(recycler);
            recycler.clear();
        }
        TimelineChangeTracker timelineChangeTracker = this.changeTracker;
        if (timelineChangeTracker != null) {
            timelineChangeTracker.beginUpdate();
            this.changeTracker.endUpdate();
        }
    }

    /**
     * LinearSmoothScroller takes its direction from computeScrollVectorForPosition.
     */
    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        RecyclerView.SmoothScroller smoothScroller = new LinearSmoothScroller(recyclerView.getContext());
        smoothScroller.setTargetPosition(position);
        startSmoothScroll(smoothScroller);
    }

    /**
     * Without predictive animations RecyclerView runs no pre-layout pass, which onLayoutChildren
     * and scrollVerticallyBy assert.
     */
    @Override
    public boolean supportsPredictiveItemAnimations() {
        return false;
    }

    public void addPinnedViewListener(PinnedViewListener listener) {
        this.listeners.addListener(listener);
    }

    /**
     * Zeroing lastScrollDelta makes the direction-based fallbacks pick the lowest child if the
     * pending state does not decide.
     */
    public void scrollToStart() {
        this.pendingPosition.anchorToFirstItem();
        this.lastScrollDelta = 0;
        requestLayout();
    }

    /**
     * The tracker is told first. An insert at 0, while item 0 rests exactly on the padded end (its
     * decorated end plus leading spacing equals it), sets the pending position to 0 instead of
     * shifting it. That lets the isPositionValid branch of onLayoutChildren bottom-anchor the new
     * item 0.
     */
    @Override
    public void onItemsAdded(RecyclerView recyclerView, int positionStart, int itemCount) {
        TimelineChangeTracker timelineChangeTracker = this.changeTracker;
        if (timelineChangeTracker != null) {
            timelineChangeTracker.onItemsAdded(positionStart, itemCount);
        }
        if (positionStart == 0) {
            View firstView = getChildAt(0);
            if (firstView != null && getPosition(firstView) == 0 && this.orientationHelper.getEndAfterPadding() == this.orientationHelper.getDecoratedEnd(firstView) + getSpacingBefore(null, firstView)) {
                this.pendingPosition.setPosition(0);
                this.lastScrollDelta = 0;
                return;
            }
        }
        this.pendingPosition.applyInsertion(positionStart, itemCount);
    }

    @Override
    public void onItemsChanged(RecyclerView recyclerView) {
        TimelineChangeTracker timelineChangeTracker = this.changeTracker;
        if (timelineChangeTracker != null) {
            timelineChangeTracker.onItemsChanged();
        }
    }

    /**
     * Moves are not remapped: the pending position is dropped, and the tracker treats the move
     * like a full data change.
     */
    @Override
    public void onItemsMoved(RecyclerView recyclerView, int from, int to, int itemCount) {
        this.pendingPosition.reset();
        TimelineChangeTracker timelineChangeTracker = this.changeTracker;
        if (timelineChangeTracker != null) {
            timelineChangeTracker.onItemsChanged();
        }
    }

    /**
     * The pending position is adjusted before the tracker, the reverse of onItemsAdded.
     */
    @Override
    public void onItemsRemoved(RecyclerView recyclerView, int positionStart, int itemCount) {
        this.pendingPosition.applyRemoval(positionStart, itemCount);
        TimelineChangeTracker timelineChangeTracker = this.changeTracker;
        if (timelineChangeTracker != null) {
            timelineChangeTracker.onItemsRemoved(positionStart, itemCount);
        }
    }

    @Override
    public void onItemsUpdated(RecyclerView recyclerView, int positionStart, int itemCount) {
        super.onItemsUpdated(recyclerView, positionStart, itemCount);
        TimelineChangeTracker timelineChangeTracker = this.changeTracker;
        if (timelineChangeTracker != null) {
            timelineChangeTracker.onItemsUpdated(positionStart, itemCount);
        }
    }

    /**
     * Works in three steps. It first chooses one anchor view and an offset from the pending
     * position or the current children, then scraps every view, then places the anchor and fills
     * both ways. A bottom anchor gets its decorated end at the padded end, and a top anchor gets
     * its decorated start at the padded start. The offset then shifts all children.
     */
    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Mode 0 is MeasureSpec.UNSPECIFIED; with an end of 0 there would be no height to fill.
        Assertions.assertFalse(this.orientationHelper.getMode() == 0 && this.orientationHelper.getEnd() == 0);
        Assertions.assertFalse(state.isPreLayout());
        int start = this.orientationHelper.getStartAfterPadding();
        int end = this.orientationHelper.getEndAfterPadding();
        // Change in total space since the last onLayoutCompleted; the idle fallback below uses it
        // to keep the bottom item's distance from the bottom edge when the height changes.
        int adjustment = this.orientationHelper.getTotalSpaceChange();
        int extraOffset = computeTopOffset();
        // Fill flags and anchors describe only this pass, so they are cleared before any fill.
        this.topUnfilled = false;
        this.topAnchorPosition = -1;
        this.bottomUnfilled = false;
        this.bottomAnchorPosition = -1;
        // Position laid out against the bottom edge and its offset
        int bottomPosition = -1;
        int bottomOffset = 0;
        boolean hasBottomOffset = false;
        // Position laid out against the top edge and its offset
        int topPosition = -1;
        int topOffset = 0;
        boolean hasTopOffset = false;
        // A target with a stored offset is bottom-anchored at it. Without one, the target keeps
        // its current distance from the padded start only while its view overlaps the padded
        // range; otherwise the pending position is reset.
        if (this.pendingPosition.isTargetValid(state)) {
            if (this.pendingPosition.hasTargetOffset) {
                bottomPosition = this.pendingPosition.target;
                bottomOffset = this.pendingPosition.targetOffset;
                this.pendingPosition.setTarget(bottomPosition);
                hasBottomOffset = true;
            } else {
                View targetView = findViewByPosition(this.pendingPosition.target);
                if (targetView != null) {
                    int viewTop = this.orientationHelper.getDecoratedStart(targetView);
                    if (this.orientationHelper.getDecoratedEnd(targetView) >= start && viewTop <= end) {
                        topPosition = this.pendingPosition.target;
                        topOffset = viewTop - start;
                        hasTopOffset = true;
                    } else {
                        this.pendingPosition.reset();
                    }
                } else {
                    this.pendingPosition.reset();
                }
            }
        }
        if (topPosition == -1 && bottomPosition == -1) {
            if (this.pendingPosition.isAnchorValid(state)) {
                View anchorView = findViewByPosition(this.pendingPosition.anchor);
                // An anchor with no attached view is placed at the padded start.
                if (anchorView == null) {
                    topPosition = this.pendingPosition.anchor;
                } else {
                    int viewTop = this.orientationHelper.getDecoratedStart(anchorView);
                    int viewBottom = this.orientationHelper.getDecoratedEnd(anchorView);
                    // Only an anchor lying fully inside the viewport keeps its current offset
                    if (viewTop < start && viewBottom < start) {
                        topPosition = this.pendingPosition.anchor;
                    } else if (viewTop < start && viewBottom <= end) {
                        topPosition = this.pendingPosition.anchor;
                    } else if (viewTop < start && viewBottom > end) {
                        topPosition = this.pendingPosition.anchor;
                    } else if (viewTop > end || viewBottom > end) {
                        if (viewTop <= end && viewBottom > end) {
                            topPosition = this.pendingPosition.anchor;
                        } else if (viewTop > end && viewBottom > end) {
                            topPosition = this.pendingPosition.anchor;
                        }
                    } else {
                        topPosition = this.pendingPosition.anchor;
                        topOffset = viewTop - start;
                        hasTopOffset = true;
                    }
                }
            } else if (this.pendingPosition.isPositionValid(state)) {
                // position is bottom-anchored, with its stored offset if it has one.
                bottomPosition = this.pendingPosition.position;
                if (this.pendingPosition.hasOffset) {
                    bottomOffset = this.pendingPosition.offset;
                    hasBottomOffset = true;
                }
            } else if (this.pendingPosition.isLastPositionValid(state)) {
                // lastPosition, set by showPosition, is top-anchored with no offset.
                topPosition = this.pendingPosition.lastPosition;
            } else if (this.scrollState != 0) {
                // While dragging or settling, the anchor is the child crossing a line a quarter of
                // the height in from the edge content is entering by. Example: start 0, end 1000.
                // For a positive delta, the lowest child starting at or above y=750 keeps its
                // distance from the padded start. Otherwise the highest child ending at or below
                // y=250 keeps its distance from the padded end.
                if (this.lastScrollDelta > 0) {
                    View anchorView = findTopAnchorView(end - (start + end) / 4);
                    if (anchorView != null) {
                        topPosition = getPosition(anchorView);
                        topOffset = this.orientationHelper.getDecoratedStart(anchorView) - start;
                        hasTopOffset = true;
                    }
                } else {
                    View anchorView = findBottomAnchorView((start + end) / 4);
                    if (anchorView != null) {
                        bottomPosition = getPosition(anchorView);
                        bottomOffset = this.orientationHelper.getDecoratedEnd(anchorView) - end;
                        hasBottomOffset = true;
                    }
                }
            } else if (this.lastScrollDelta < 0) {
                // Idle after a negative delta: the highest child reaching down to the padded start
                // keeps its distance from it as a top anchor.
                View anchorView = findBottomAnchorView(start);
                if (anchorView != null) {
                    topPosition = getPosition(anchorView);
                    topOffset = this.orientationHelper.getDecoratedStart(anchorView) - start;
                    hasTopOffset = true;
                }
            } else {
                // Idle otherwise: the lowest child starting at or above the old bottom edge (end -
                // adjustment) keeps its distance from that edge. Example: the height shrinks by
                // 300, so adjustment is -300. A child ending 20 px below the old end gets
                // bottomOffset 20 and ends 20 px below the new end.
                View anchorView = findTopAnchorView(end - adjustment);
                if (anchorView != null) {
                    bottomPosition = getPosition(anchorView);
                    bottomOffset = this.orientationHelper.getDecoratedEnd(anchorView) + adjustment - end;
                    hasBottomOffset = true;
                }
            }
        }
        // Every read of current child geometry above must come before this scrap; afterwards views
        // come back from the recycler.
        detachAndScrapAttachedViews(recycler);
        // Empty adapter: no children remain, so the tracker gets an empty update and no listener
        // is called.
        if (state.getItemCount() == 0) {
            updateChangeTracker(state);
            return;
        }
        // With no anchor, the first position the skip provider does not skip is bottom-anchored at
        // the padded end with no offset; if every position is skipped, both stay -1.
        if (topPosition == -1 && bottomPosition == -1) {
            // Fall back to the first position that is not skipped
            int position;
            if (this.skipProvider != null) {
                for (position = 0; position < getItemCount() && this.skipProvider.isSkipped(position); position++) {
                }
            } else {
                position = 0;
            }
            if (position < getItemCount()) {
                bottomPosition = position;
                bottomOffset = 0;
                hasBottomOffset = false;
            }
        }
        // Pending positions can outlive shrinking data, so they are clamped to the last item and
        // lose their offset.
        if (bottomPosition > state.getItemCount() - 1) {
            bottomPosition = state.getItemCount() - 1;
            bottomOffset = 0;
            hasBottomOffset = false;
        }
        if (topPosition > state.getItemCount() - 1) {
            topPosition = state.getItemCount() - 1;
            topOffset = 0;
            hasTopOffset = false;
        }
        if (bottomPosition != -1) {
            addViewBelow(recycler, bottomPosition, end, null);
            // fillTop with end + 1 makes the anchor, whose end is exactly end, count as short, so
            // at least the next lower item is added. The children are then lifted by the
            // itemOffset between that item and the anchor. When no lower view exists, as for
            // position 0, calculateForFirst supplies the spacing.
            if (!hasBottomOffset) {
                fillTop(recycler, end + 1);
                View positionView = findViewByPosition(bottomPosition);
                bottomPosition--;
                bottomOffset = -getSpacingBefore(findViewByPosition(bottomPosition), positionView);
            }
            if (bottomOffset != 0) {
                this.orientationHelper.offsetChildren(bottomOffset);
            }
            // Fills reach extraOffset above the top and extraOffset past the full height, so
            // off-screen views exist before scrolling reaches them.
            fillBottom(recycler, state, -extraOffset);
            fillTop(recycler, this.orientationHelper.getEnd() + extraOffset);
            View lastChild = getLastChild();
            int topGap = this.orientationHelper.getDecoratedStart(lastChild) - getSpacingAfter(lastChild, null) - start;
            // The last item does not reach the top: shift content up and refill below
            if (this.bottomAnchorPosition == state.getItemCount() - 1 && topGap > 0) {
                // Example: start 0, with the highest item's top at y=150 and 30 px trailing
                // spacing, gives topGap 120, so everything moves up 120. If the lowest child then
                // leaves room before end, the content is shifted back down, so content shorter
                // than the viewport rests on the bottom edge.
                this.orientationHelper.offsetChildren(-topGap);
                fillTop(recycler, end);
                View firstChild = getFirstChild();
                int bottomGap = end - this.orientationHelper.getDecoratedEnd(firstChild) - getSpacingBefore(null, firstChild);
                if (bottomGap > 0) {
                    this.orientationHelper.offsetChildren(bottomGap);
                    fillBottom(recycler, state, 0);
                }
            }
        } else if (topPosition != -1) {
            // Top anchor: its decorated start is placed at the padded start.
            addViewAbove(recycler, topPosition, start, null);
            if (!hasTopOffset) {
                // Lowering the edge by one makes the anchor, whose start is exactly start, count
                // as short, so fillBottom adds at least the next higher item. The children then
                // move down by the headerOffset between the two, or by the calculateForLast value
                // when there is no such item.
                start--;
                fillBottom(recycler, state, start);
                View positionView = findViewByPosition(topPosition);
                topPosition++;
                topOffset = getSpacingBetween(positionView, findViewByPosition(topPosition));
            }
            if (topOffset != 0) {
                this.orientationHelper.offsetChildren(topOffset);
            }
            fillTop(recycler, this.orientationHelper.getEnd() + extraOffset);
            View firstChild = getFirstChild();
            // If fillTop reached position 0 and the lowest child plus its spacing ends above the
            // padded end, everything moves down to close that gap before filling upward.
            int bottomGap = end - this.orientationHelper.getDecoratedEnd(firstChild) - getSpacingAfter(null, firstChild);
            if (this.topAnchorPosition == 0 && bottomGap > 0) {
                this.orientationHelper.offsetChildren(bottomGap);
            }
            fillBottom(recycler, state, -extraOffset);
        } else {
            // Every position is skipped: nothing is laid out, and both ends count as unfilled so
            // the tracker gets the whole range.
            this.bottomUnfilled = true;
            this.topUnfilled = true;
        }
        updateChangeTracker(state);
        notifyPinnedViews();
    }

    @Override
    public void onLayoutCompleted(RecyclerView.State state) {
        // Records the current total space, which getTotalSpaceChange in the next onLayoutChildren
        // is measured against.
        this.orientationHelper.onLayoutComplete();
        Runnable runnable = this.layoutCompletedCallback;
        if (runnable != null) {
            runnable.run();
        }
    }

    /**
     * Reads the Bundle from onSaveInstanceState; the class loader is set so the PendingPosition
     * parcelable can be read. A missing position entry keeps the current pendingPosition, and a
     * missing last_scroll reads as 0.
     */
    @Override
    public void onRestoreInstanceState(Parcelable parcelable) {
        Objects.requireNonNull(parcelable);
        Bundle bundle = (Bundle) parcelable;
        bundle.setClassLoader(getClass().getClassLoader());
        Parcelable parcelable2 = bundle.getParcelable("position");
        if (parcelable2 != null) {
            this.pendingPosition = (PendingPosition)parcelable2;
        }
        this.lastScrollDelta = bundle.getInt("last_scroll");
    }

    @Override
    public Parcelable onSaveInstanceState() {
        Bundle bundle = new Bundle();
        View anchorView;
        // With nothing pending, the lowest child starting at or above the padded end is saved with
        // its end measured from that edge, so a rebuilt layout can bottom-anchor it at the same
        // distance. If there is no such child, no position is stored.
        if (this.pendingPosition.isUnset()) {
            int end = this.orientationHelper.getEndAfterPadding();
            anchorView = findTopAnchorView(end);
            if (anchorView != null) {
                PendingPosition savedPosition = new PendingPosition();
                savedPosition.setPositionWithOffset(getPosition(anchorView), this.orientationHelper.getDecoratedEnd(anchorView) - end);
                bundle.putParcelable("position", savedPosition);
            }
        } else if (this.pendingPosition.target == -1 || this.pendingPosition.hasTargetOffset) {
            // An anchor, position or lastPosition, or a target that already has an offset, is
            // saved as a copy.
            bundle.putParcelable("position", this.pendingPosition.copy());
        } else {
            // A target without an offset gains one, its end measured from the padded end, but only
            // while its view is attached.
            int end = this.orientationHelper.getEndAfterPadding();
            anchorView = findViewByPosition(this.pendingPosition.target);
            if (anchorView != null) {
                PendingPosition savedPosition = new PendingPosition();
                savedPosition.setTargetWithOffset(this.pendingPosition.target, this.orientationHelper.getDecoratedEnd(anchorView) - end);
                bundle.putParcelable("position", savedPosition);
            }
        }
        bundle.putInt("last_scroll", this.lastScrollDelta);
        return bundle;
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        this.scrollState = state;
    }

    /**
     * Stored as lastPosition, which onLayoutChildren checks after target, anchor and position and
     * then top-anchors with no offset.
     */
    public void showPosition(int position) {
        this.pendingPosition.setLastPosition(position);
        this.lastScrollDelta = 0;
        requestLayout();
    }

    /**
     * Lower positions lie further down the screen, so a target below the lowest child's position
     * points +y and any other target points -y. Example: lowest child 10 and target 4 give (0, 1).
     */
    @Override
    public PointF computeScrollVectorForPosition(int targetPosition) {
        if (getChildCount() == 0) {
            return null;
        }
        return new PointF(0.0f, (float)(targetPosition < getPosition(getFirstChild()) ? 1 : -1));
    }

    public void setStickyEnabled(boolean enabled) {
        this.stickyEnabled = enabled;
    }

    /**
     * Spacing changes every item's place, so a new calculator forces a layout.
     */
    public void setOffsetCalculator(OffsetCalculator calculator) {
        this.offsetCalculator = calculator;
        requestLayout();
    }

    public void setLayoutCompletedCallback(Runnable runnable) {
        this.layoutCompletedCallback = runnable;
    }

    @Override
    public boolean canScrollVertically() {
        return true;
    }

    public void setTopOffsetFraction(float factor) {
        this.topOffsetFraction = factor;
    }

    public void setClearOnDetach(boolean clearOnDetach) {
        this.clearOnDetach = clearOnDetach;
    }

    @Override
    public boolean isAutoMeasureEnabled() {
        return true;
    }

    /**
     * Prefetches the next item that content is moving toward. For dy > 0 it is the position under
     * the lowest child, at the distance its end lies past the padded end. For dy < 0 it is the
     * position above the highest child, at the distance its start lies above the padded start.
     * Negative distances count as 0, and out-of-range positions are skipped.
     */
    @Override
    public void collectAdjacentPrefetchPositions(int dx, int dy, RecyclerView.State state, RecyclerView.LayoutManager.LayoutPrefetchRegistry layoutPrefetchRegistry) {
        View child;
        if (!(getChildCount() == 0 || dy == 0)) {
            int position;
            int distance;
            if (dy > 0) {
                child = getChildAt(0);
                position = getPosition(child) - 1;
                distance = this.orientationHelper.getDecoratedEnd(child) - this.orientationHelper.getEndAfterPadding();
            } else {
                child = getChildAt(getChildCount() - 1);
                position = getPosition(child) + 1;
                distance = (-this.orientationHelper.getDecoratedStart(child)) + this.orientationHelper.getStartAfterPadding();
            }
            if (position >= 0 && position < state.getItemCount()) {
                layoutPrefetchRegistry.addPosition(position, Math.max(0, distance));
            }
        }
    }

    /**
     * The three scroll methods draw a scrollbar over a range of 5 from the state of the two end
     * items. Extent starts at 3, becomes 5 when item 0 is the lowest child and ends within the
     * padded end with its spacing, and loses 2 when more content lies above. Example: all content
     * visible gives extent 5 and offset 0. Resting on the bottom with more above gives extent 3
     * and offset 2. Both ends off screen gives extent 1 and offset 2.
     */
    @Override
    public int computeVerticalScrollExtent(RecyclerView.State state) {
        if (getChildCount() == 0) {
            return 0;
        }
        int end = this.orientationHelper.getEndAfterPadding();
        View firstChild = getFirstChild();
        int extent = 3;
        if (getPosition(firstChild) <= 0) {
            if (firstChild.getBottom() + getSpacingAfter(null, firstChild) <= end) {
                extent = 5;
            }
        }
        View lastChild = getLastChild();
        if (getPosition(lastChild) + 1 < state.getItemCount()) {
            extent -= 2;
        } else if (isViewAboveBottomEdge(lastChild)) {
            extent -= 2;
        }
        return extent;
    }

    @Override
    public int computeVerticalScrollOffset(RecyclerView.State state) {
        if (getChildCount() == 0) {
            return 0;
        }
        View lastChild = getLastChild();
        // 2 when content extends past the top edge or items above the highest child exist, else 0.
        return isViewAboveBottomEdge(lastChild) || getPosition(lastChild) + 1 < state.getItemCount() ? 2 : 0;
    }

    @Override
    public int computeVerticalScrollRange(RecyclerView.State state) {
        return getChildCount() != 0 ? 5 : 0;
    }

    /**
     * A view already fully inside the padded range needs no layout; its anchor stays pending, and
     * the next scrollVerticallyBy turns it into a target.
     */
    @Override
    public void scrollToPosition(int position) {
        this.pendingPosition.setAnchor(position);
        View view = findViewByPosition(position);
        if (view == null || this.orientationHelper.getDecoratedStart(view) < this.orientationHelper.getStartAfterPadding() || this.orientationHelper.getDecoratedEnd(view) > this.orientationHelper.getEndAfterPadding()) {
            requestLayout();
        }
    }

    /**
     * Fills ahead of the scroll and clamps dy so the content ends stop at the padded edges. It
     * then moves the children, recycles what passed the far margin, and updates the tracker and
     * listeners with the distance actually scrolled.
     */
    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        Assertions.assertFalse(state.isMeasuring());
        Assertions.assertFalse(state.isPreLayout());
        Assertions.assertFalse(state.didStructureChange());
        // A pending anchor becomes a target, which can survive this scroll; every other pending
        // field is dropped below.
        if (this.pendingPosition.isAnchorValid(state)) {
            this.pendingPosition.setTarget(this.pendingPosition.anchor);
        }
        int scrolled = 0;
        if (getChildCount() == 0) {
            return 0;
        }
        this.lastScrollDelta = dy;
        int extraOffset = computeTopOffset();
        if (dy < 0) {
            // dy < 0 moves content down, so higher positions are filled up to -dy plus the margin
            // above the top.
            fillBottom(recycler, state, dy - extraOffset);
            View lastChild = getLastChild();
            int start = this.orientationHelper.getStartAfterPadding();
            int top = this.orientationHelper.getDecoratedStart(lastChild);
            // After a full scroll the highest child would start below the padded start, so the
            // move is limited to what brings its top, less trailing spacing, to the start, or 0 if
            // it is already there. Example: start 0, dy -100, top -30 and spacing 10 give
            // contentTop -40, so scrolled is -40.
            if (top > start + dy) {
                int contentTop = top - getSpacingAfter(lastChild, null);
                if (contentTop < start) {
                    scrolled = Math.max(dy, contentTop - start);
                }
            } else {
                scrolled = dy;
            }
        } else {
            // Only dy 0 reaches here, and it scrolls nothing.
            if (dy <= 0) {
                return scrolled;
            }
            // dy > 0 moves content up, so lower positions are filled down to dy plus the margin
            // past the full height.
            fillTop(recycler, this.orientationHelper.getEnd() + dy + extraOffset);
            View firstChild = getFirstChild();
            int end = this.orientationHelper.getEndAfterPadding();
            int bottom = this.orientationHelper.getDecoratedEnd(firstChild);
            // Example: end 1000, dy 100, and the lowest child ending at 1030 with 10 px spacing
            // give contentBottom 1040, so scrolled is 40.
            if (bottom < end + dy) {
                int contentBottom = bottom + getSpacingAfter(null, firstChild);
                if (contentBottom > end) {
                    scrolled = Math.min(dy, contentBottom - end);
                }
            } else {
                scrolled = dy;
            }
        }
        // Children move opposite to scrolled; recycling follows the sign of dy and drops views
        // pushed past the far margin.
        this.orientationHelper.offsetChildren(-scrolled);
        if (dy < 0) {
            recycleTopOverflow(recycler);
        } else {
            recycleBottomOverflow(recycler);
        }
        // Keep the pending target only while it stays fully visible
        if (this.pendingPosition.isTargetValid(state)) {
            int start = this.orientationHelper.getStartAfterPadding();
            int end = this.orientationHelper.getEndAfterPadding();
            View targetView = findViewByPosition(this.pendingPosition.target);
            if (targetView != null) {
                int top = this.orientationHelper.getDecoratedStart(targetView);
                // The target is dropped only once it lies wholly outside the padded range; a
                // partial overlap keeps it.
                if (this.orientationHelper.getDecoratedEnd(targetView) < start || top > end) {
                    this.pendingPosition.reset();
                }
            } else {
                this.pendingPosition.reset();
            }
        } else {
            this.pendingPosition.reset();
        }
        updateChangeTracker(state);
        // Listeners see only the views that the actual scrolled distance brought in.
        notifyPinnedViewsOnScroll(scrolled);
        return scrolled;
    }

    /**
     * The old tracker gets an empty update before it is dropped.
     */
    @Override
    public void onAdapterChanged(RecyclerView.Adapter oldAdapter, RecyclerView.Adapter newAdapter) {
        TimelineChangeTracker timelineChangeTracker = this.changeTracker;
        if (timelineChangeTracker != null) {
            timelineChangeTracker.beginUpdate();
            this.changeTracker.endUpdate();
            this.changeTracker = null;
        }
        this.skipProvider = null;
        this.pinnedAdapter = null;
        // Tracker and sticky support exist only for adapters implementing PinnedHeaderAdapter; the
        // old pinned adapter is dropped otherwise.
        if (newAdapter instanceof PinnedHeaderAdapter) {
            PinnedHeaderAdapter pinnedHeaderAdapter = (PinnedHeaderAdapter)newAdapter;
            this.pinnedAdapter = pinnedHeaderAdapter;
            this.changeTracker = new TimelineChangeTracker(pinnedHeaderAdapter);
        }
        // Skipping works for any adapter implementing SkipPositionProvider, with or without pinned
        // headers.
        if (newAdapter instanceof SkipPositionProvider) {
            this.skipProvider = (SkipPositionProvider)newAdapter;
        }
    }

    @Override
    public View findViewByPosition(int position) {
        int childCount = getChildCount();
        if (childCount == 0) {
            return null;
        }
        // Children are ordered by ascending position, so the lookup first tries index position
        // minus the lowest position and checks it, because skipped positions leave holes;
        // otherwise the base class searches. Example: lowest child 10 and target 13 give index 3,
        // which holds 14 if 11 was skipped, so the search runs.
        int index = position - getPosition(getFirstChild());
        if (index >= 0 && index < childCount) {
            View child = getChildAt(index);
            Objects.requireNonNull(child);
            if (getPosition(child) == position) {
                return child;
            }
        }
        return super.findViewByPosition(position);
    }

    /**
     * Children default to the full width and their own height.
     */
    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
    }
}
