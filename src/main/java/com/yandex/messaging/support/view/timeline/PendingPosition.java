/*
 * Stores one pending scroll request for a RecyclerView: an anchor index, a position with an
 * optional offset, a last position, a target with an optional target offset, or a pin to the first
 * item. Every setter calls reset first, so only one kind of request is set at a time, and -1 marks
 * each index as unset. As items are inserted or removed, applyInsertion and applyRemoval move the
 * stored index so it keeps pointing at the same item. The Parcel constructor and writeToParcel
 * carry the state across save and restore.
 */
package com.yandex.messaging.support.view.timeline;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.recyclerview.widget.RecyclerView;
import debug.Assertions;

public final class PendingPosition implements Parcelable {
    public static final Creator<PendingPosition> CREATOR = new Creator<PendingPosition>() {
        @Override
        public PendingPosition createFromParcel(Parcel source) {
            return new PendingPosition(source);
        }

        @Override
        public PendingPosition[] newArray(int size) {
            return new PendingPosition[size];
        }
    };
    /**
     * anchor, lastPosition, position and target hold -1 when unset; after any setter, at most one
     * of them is not -1.
     */
    int anchor;
    private boolean anchorToFirst;
    boolean hasOffset;
    boolean hasTargetOffset;
    int lastPosition;
    int offset;
    int position;
    int target;
    int targetOffset;

    PendingPosition() {
        reset();
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; changing one order without the
     * other misaligns every later field.
     */
    PendingPosition(Parcel in) {
        this.anchor = in.readInt();
        this.position = in.readInt();
        this.offset = in.readInt();
        this.lastPosition = in.readInt();
        boolean targetOffsetSet = true;
        this.anchorToFirst = in.readInt() != 0;
        this.target = in.readInt();
        this.targetOffset = in.readInt();
        // A nonzero int read here means the target offset was set, mirroring the 1 or 0 that
        // writeToParcel writes.
        if (in.readInt() == 0) {
            targetOffsetSet = false;
        }
        this.hasTargetOffset = targetOffsetSet;
    }

    /**
     * Moves an index past an insertion at or before it. For example, pos 5 with 2 items inserted
     * at 3 gives 7, while pos 2 stays 2.
     */
    private int shiftForward(int pos, int modPos, int amount) {
        if (pos >= modPos) {
            return pos + amount;
        }
        return pos;
    }

    /**
     * Moves an index back past a removal, clamping indices inside the removed range to its start.
     * With 4 items removed at 3, pos 10 becomes 6, pos 5 becomes 3 and pos 2 stays 2.
     */
    private int shiftBackward(int pos, int modPos, int amount) {
        if (pos >= modPos + amount) {
            return pos - amount;
        }
        if (pos >= modPos) {
            return modPos;
        }
        return pos;
    }

    /**
     * Builds a fresh instance, which the constructor resets, then copies all nine fields,
     * including hasOffset.
     */
    public PendingPosition copy() {
        PendingPosition p = new PendingPosition();
        p.anchor = this.anchor;
        p.position = this.position;
        p.offset = this.offset;
        p.hasOffset = this.hasOffset;
        p.lastPosition = this.lastPosition;
        p.anchorToFirst = this.anchorToFirst;
        p.target = this.target;
        p.targetOffset = this.targetOffset;
        p.hasTargetOffset = this.hasTargetOffset;
        return p;
    }

    boolean isPositionValid(RecyclerView.State state) {
        int i = this.position;
        // The i >= 0 check already excludes -1. The accepted range is 0 to state.getItemCount() - 1.
        return i != -1 && i >= 0 && i < state.getItemCount();
    }

    boolean isTargetValid(RecyclerView.State state) {
        int i = this.target;
        return i != -1 && i >= 0 && i < state.getItemCount();
    }

    boolean isLastPositionValid(RecyclerView.State state) {
        int i = this.lastPosition;
        return i != -1 && i >= 0 && i < state.getItemCount();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    boolean isAnchorValid(RecyclerView.State state) {
        int i = this.anchor;
        return i != -1 && i >= 0 && i < state.getItemCount();
    }

    /**
     * anchorToFirst is not checked here, but anchorToFirstItem sets position to 0, so that state
     * never counts as unset.
     */
    boolean isUnset() {
        return this.anchor == -1 && this.position == -1 && this.lastPosition == -1 && this.target == -1;
    }

    /**
     * Pinned to item 0 with offset 0; the shift methods leave this state unchanged.
     */
    void anchorToFirstItem() {
        reset();
        this.position = 0;
        this.offset = 0;
        this.anchorToFirst = true;
    }

    /**
     * Each setter resets first, so any earlier request kind, offset or first-item pin is cleared.
     */
    void setPosition(int position) {
        reset();
        this.position = position;
    }

    void setPositionWithOffset(int position, int offset) {
        reset();
        this.position = position;
        this.offset = offset;
        this.hasOffset = true;
    }

    void setLastPosition(int position) {
        reset();
        this.lastPosition = position;
    }

    void setTarget(int position) {
        reset();
        this.target = position;
    }

    void setTargetWithOffset(int position, int offset) {
        reset();
        this.target = position;
        this.targetOffset = offset;
        this.hasTargetOffset = true;
    }

    void setAnchor(int position) {
        reset();
        this.anchor = position;
    }

    // Only the first set position kind is shifted; anchoring to the first item never shifts.
    void applyInsertion(int position, int amount) {
        // The pin stays at item 0 because the first item is still first after any insertion, so no
        // shift is applied.
        if (this.anchorToFirst) {
            Assertions.assertTrue("only anchor to first item supported", this.offset == 0);
            Assertions.assertTrue("only anchor to first item supported", this.position == 0);
            return;
        }
        // Checks the kinds in a fixed order: anchor, position, lastPosition, then target. Only the
        // first set one is shifted.
        int i = this.anchor;
        if (i != -1) {
            this.anchor = shiftForward(i, position, amount);
            return;
        }
        i = this.position;
        if (i != -1) {
            this.position = shiftForward(i, position, amount);
            return;
        }
        i = this.lastPosition;
        if (i != -1) {
            this.lastPosition = shiftForward(i, position, amount);
            return;
        }
        i = this.target;
        if (i != -1) {
            this.target = shiftForward(i, position, amount);
        }
    }

    /**
     * Mirrors applyInsertion with the same order of kinds, but uses shiftBackward so indices
     * inside the removed block land on its start.
     */
    void applyRemoval(int position, int count) {
        if (this.anchorToFirst) {
            Assertions.assertTrue("only anchor to first item supported", this.offset == 0);
            Assertions.assertTrue("only anchor to first item supported", this.position == 0);
            return;
        }
        int i = this.anchor;
        if (i != -1) {
            this.anchor = shiftBackward(i, position, count);
            return;
        }
        i = this.position;
        if (i != -1) {
            this.position = shiftBackward(i, position, count);
            return;
        }
        i = this.lastPosition;
        if (i != -1) {
            this.lastPosition = shiftBackward(i, position, count);
            return;
        }
        i = this.target;
        if (i != -1) {
            this.target = shiftBackward(i, position, count);
        }
    }

    /**
     * Booleans are written as 1 or 0 ints. The field order here must match the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.anchor);
        dest.writeInt(this.position);
        dest.writeInt(this.offset);
        dest.writeInt(this.lastPosition);
        dest.writeInt(this.anchorToFirst ? 1 : 0);
        dest.writeInt(this.target);
        dest.writeInt(this.targetOffset);
        dest.writeInt(this.hasTargetOffset ? 1 : 0);
    }

    /**
     * Restores the unset state: all indices -1, offsets 0, and every flag false.
     */
    void reset() {
        this.anchor = -1;
        this.lastPosition = -1;
        this.position = -1;
        this.target = -1;
        this.offset = 0;
        this.hasOffset = false;
        this.targetOffset = 0;
        this.hasTargetOffset = false;
        this.anchorToFirst = false;
    }
}
