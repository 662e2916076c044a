/*
 * Holds one media file's edit settings in final fields: trim range, mute flag, an item list with
 * integer padding, optional bounds and float margins. Changes are made only by building a new
 * instance. Each static with* factory takes the file and the current state. With a non-null state
 * it copies that state and changes one aspect. With null it starts from a default of range 0 to
 * file.duration, muted, no items, zero insets and null bounds, then applies the change. That
 * default is the same one EditStateCache declines to store.
 */
package app.attachments2;

import android.graphics.RectF;

import com.yandex.attachments.base.FileInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
* Immutable edit state of a media file.
*/
public class EditState {
    public final long start;
    public final long end;
    public final boolean muted;
    public final List items;
    public final IntInsets padding;
    public final RectF bounds;
    public final FloatInsets margins;

    /**
     * The item list is copied into a new ArrayList, so later changes to the caller's list do not
     * reach this state, and a null list throws NullPointerException. Padding, bounds and margins
     * are kept by reference.
     */
    public EditState(long start, long end, boolean muted, List items, IntInsets padding, RectF bounds, FloatInsets margins) {
        this.start = start;
        this.end = end;
        this.muted = muted;
        this.items = new ArrayList<>(items);
        this.padding = padding;
        this.bounds = bounds;
        this.margins = margins;
    }

    /**
     * The file argument is not read here. With no prior state, the given range is combined with
     * the other defaults, so the result does not depend on file.duration.
     */
    public static EditState withRange(FileInfo file, EditState values, long startIt, long endIt) {
        if (values != null) {
            return values.copyWithRange(startIt, endIt);
        }
        return new EditState(startIt, endIt, true, Collections.emptyList(), new IntInsets(), null, new FloatInsets());
    }

    public static EditState withMuted(FileInfo file, EditState values, boolean mutedIt) {
        if (values != null) {
            return values.copyWithMuted(mutedIt);
        }
        return new EditState(0L, file.duration, mutedIt, Collections.emptyList(), new IntInsets(), null, new FloatInsets());
    }

    /**
     * Bounds and margins are replaced together, and the fields are copied inline rather than
     * through a copyWith helper. A null inset therefore leaves the new state with null margins.
     */
    public static EditState withBounds(FileInfo file, EditState values, RectF bounds, FloatInsets inset) {
        if (values != null) {
            return new EditState(values.start, values.end, values.muted, values.items, values.padding, bounds, inset);
        }
        return new EditState(0L, file.duration, true, Collections.emptyList(), new IntInsets(), bounds, inset);
    }

    /**
     * The padding is replaced along with the items. With no prior state, the given list is still
     * copied by the constructor.
     */
    public static EditState withItems(FileInfo file, EditState values, List itemsIt, IntInsets pad) {
        if (values != null) {
            return values.copyWithItems(itemsIt, pad);
        }
        return new EditState(0L, file.duration, true, itemsIt, pad, null, new FloatInsets());
    }

    EditState copyWithRange(long startIt, long endIt) {
        return new EditState(startIt, endIt, muted, items, padding, bounds, margins);
    }

    EditState copyWithMuted(boolean mutedIt) {
        return new EditState(start, end, mutedIt, items, padding, bounds, margins);
    }

    /**
     * The list is copied here and again in the constructor, so the new state shares no list with
     * the caller or with this state.
     */
    EditState copyWithItems(List itemsIt, IntInsets pad) {
        return new EditState(start, end, muted, new ArrayList<>(itemsIt), pad, bounds, margins);
    }

    /**
     * Whole-number insets. The no-argument form gives zero on all four sides, which is the default
     * padding every factory uses when there is no prior state.
     */
    public static class IntInsets {
        public final int left;
        public final int top;
        public final int right;
        public final int bottom;

        public IntInsets(int left, int top, int right, int bottom) {
            this.left = left;
            this.top = top;
            this.right = right;
            this.bottom = bottom;
        }

        public IntInsets() {
            this(0, 0, 0, 0);
        }
    }

    /**
     * Fractional insets held as margins, zero on every side by default.
     */
    public static class FloatInsets {
        public final float left;
        public final float top;
        public final float right;
        public final float bottom;

        public FloatInsets(float left, float top, float right, float bottom) {
            this.left = left;
            this.top = top;
            this.right = right;
            this.bottom = bottom;
        }

        public FloatInsets() {
            this(0f, 0f, 0f, 0f);
        }
    }
}
