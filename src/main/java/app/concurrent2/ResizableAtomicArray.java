/*
 * An array of object slots that grows when a write goes past its end. Reads past the end return
 * null instead of throwing.
 */
package app.concurrent2;

import java.util.concurrent.atomic.AtomicReferenceArray;

import kotlin.ranges.RangesKt;

import org.jetbrains.annotations.NotNull;

public final class ResizableAtomicArray {

    @NotNull
    private volatile AtomicReferenceArray<Object> array;

    public ResizableAtomicArray(int capacity) {
        this.array = new AtomicReferenceArray(capacity);
    }

    public final int size() {
        return this.array.length();
    }

    public final Object get(int index) {
        // The volatile field is read once, so the length check and the access both use the same
        // array instance.
        AtomicReferenceArray currentArray = this.array;
        return index < currentArray.length() ? currentArray.get(index) : null;
    }

    public final void set(int index, Object value) {
        AtomicReferenceArray currentArray = this.array;
        int length = currentArray.length();
        if (index < length) {
            currentArray.set(index, value);
            return;
        }

        // Grow to at least double the current length and copy the old elements over
        AtomicReferenceArray newArray = new AtomicReferenceArray(RangesKt.coerceAtLeast(index + 1, length * 2));
        for (int i = 0; i < length; i++) {
            newArray.set(i, currentArray.get(i));
        }
        newArray.set(index, value);
        // The new array is published only after it has been filled.
        this.array = newArray;
    }
}
