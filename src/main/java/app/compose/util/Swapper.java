/*
 * Swaps two positions through a temporary copy, for an int-valued
 * AvailabilitySnippetComicBookFragment or a List. The public methods only forward to private
 * helpers. Swapping a position with itself leaves the contents unchanged.
 */
package app.compose.util;

import collection.AvailabilitySnippetComicBookFragment;

import java.util.List;

public abstract class Swapper {

    private static final void swapInternal(AvailabilitySnippetComicBookFragment ints, int i, int j) {
        int temp = ints.get(i);
        ints.set(i, ints.get(j));
        ints.set(j, temp);
    }

    private static <T> void swapListInternal(List<T> list, int i, int j) {
        T temp = list.get(i);
        list.set(i, list.get(j));
        list.set(j, temp);
    }

    public static final void swap(AvailabilitySnippetComicBookFragment ints, int i, int j) {
        swapInternal(ints, i, j);
    }

    /**
     * Takes a raw List and forwards it to the generic helper, so no element type is checked.
     */
    public static void swapList(List list, int i, int j) {
        swapListInternal(list, i, j);
    }

}
